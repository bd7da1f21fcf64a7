package io.realm;

// Accessors for the "id" and "name" fields
public interface cm {
    /**
     * Reads "id"; this can be null.
     */
    public Integer a();
    public void a(Integer value);
    public String b();
    public void a(String value);
}
