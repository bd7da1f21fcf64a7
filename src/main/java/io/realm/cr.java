package io.realm;

/**
 * Field accessors of ScormLessonData, each reading or writing one stored field.
 */
public interface cr {
    /**
     * The letters do not pair getters with setters; only the parameter names show which field a
     * setter writes.
     */
    void b(int totalTime);
    void c(RealmList objectives);
    void d(RealmList interactions);
    void e(String suspendData);
    void f(String lessonLocation);
    void g(String lessonStatus);
    String h();
    void h(String sessionTime);
    String i();
    String j();
    String k();
    int l();
    RealmList m();
    RealmList n();
}
