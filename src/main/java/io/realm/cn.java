package io.realm;

// Gives field lookups access to the schema's column info and table pointers.
class cn implements io.realm.internal.a.c_2.a_2 {

    private final ci a;

    /**
     * Wraps the given schema; every method below passes its call on to it.
     */
    public cn(ci schema) {
        this.a = schema;
    }

    @Override
    public boolean a() {
        return a.d();
    }

    @Override
    public io.realm.internal.c_2 a(String className) {
        return a.d(className);
    }

    @Override
    public long b(String className) {
        // Returns the native pointer of the table for the given class.
        return a.c(className).getNativePtr();
    }
}
