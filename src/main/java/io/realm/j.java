/*
 * Declares the id, title and url get and set pairs that the proxy and its copy and insert helpers
 * call.
 */
package io.realm;

public interface j {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
