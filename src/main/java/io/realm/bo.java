package io.realm;

// Accessors for the Prerequisite fields.
public interface bo {
    // courseId
    public int g();
    /**
     * courseId is a primitive; the proxy reads it from a column that is never null.
     */
    public void a(int value);
    // courseName
    public String h();
    public void a(String value);
    // ruleSet
    public Integer i();
    /**
     * A null ruleSet means no value, not 0.
     */
    public void a(Integer value);
}
