// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): how a field
// lookup reaches the schema's column info and tables.
package io.realm.internal.a;

public class c_2 {

    public interface a_2 {
        /** Whether the column info of every class is known. */
        boolean a();

        io.realm.internal.c_2 a(String className);

        /** Native pointer of the class's table. */
        long b(String className);
    }
}
