/*
 * Single-method contract taking a T value and a bi argument.
 */
package io.realm;

public interface bj<T> {
    void a(T value, bi extra);
}
