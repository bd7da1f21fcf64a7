package io.realm;

/**
 * Field accessors of LastViewedUnit, each reading or writing one stored field.
 */
public interface ba {
    /**
     * a(Integer) and a(Long) write different fields, and the argument type picks which.
     */
    void a(Integer courseId);
    void a(Long viewedTimestamp);
    void b(Integer unitId);
    Integer c();
    Integer d();
    Long e();
}
