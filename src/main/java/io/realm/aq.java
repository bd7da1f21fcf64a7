/*
 * Declares the nullable Boolean getter and setter that ap copies through.
 */
package io.realm;

public interface aq {

    public Boolean b();
    public void b(Boolean value);
}
