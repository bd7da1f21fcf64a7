/*
 * Declares one-letter setters and getters for ScormSession's stored fields. The only
 * ScormLessonData link is set through b and read back through t.
 */
package io.realm;

/**
 * Field accessors of ScormSession, each reading or writing one stored field.
 */
public interface ct {
    void a(Integer studentId);
    void a(boolean objectives);
    void b(com.ixnolor.android.data.model.db.ScormLessonData lessonData);
    void d(String commitUrl);
    void e(String dataFromLms);
    void f(String lessonStatus);
    void g(String lessonLocation);
    void h(String studentName);
    void i(String suspendData);
    void j(String time);
    String k();
    String l();
    String m();
    String n();
    Integer o();
    String p();
    String q();
    String r();
    boolean s();
    com.ixnolor.android.data.model.db.ScormLessonData t();
}
