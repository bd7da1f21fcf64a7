// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): the attribute a
// migration gives a new field.
package io.realm;

public enum FieldAttribute {
    /**
     * Realm also has INDEXED and REQUIRED; this stub has only PRIMARY_KEY.
     */
    PRIMARY_KEY
}
