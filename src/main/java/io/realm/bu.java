/*
 * Accessor contract that bt implements; its copy and insert methods read sources through it.
 */
package io.realm;

public interface bu {
    public Integer a();

    public com.ixnolor.android.data.model.db.AnswerSet2 b();


    public void b(com.ixnolor.android.data.model.db.AnswerSet2 value);

    public void b(Integer value);
}
