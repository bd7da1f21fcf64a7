package io.realm;

// Accessors for the grade, gradedTimestamp and comments fields
public interface aw {
    /**
     * Setters are told apart only by their parameter type: Integer for grade, Long for
     * gradedTimestamp, String for comments.
     */
    public void a(Integer value);
    public void a(Long value);
    public void a(String value);
    public Integer c();
    public Long d();
    public String e();
}
