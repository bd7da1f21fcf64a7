/*
 * Declares two single-argument void methods, taking String and int, and two no-argument methods
 * returning String and int.
 */
package io.realm;

public interface d_2 {
    void b(String value);

    void c(int value);

    String k();

    int l();
}
