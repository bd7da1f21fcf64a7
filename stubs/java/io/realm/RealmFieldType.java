// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): column types.
package io.realm;

/**
 * Realm's enum has more types than this one, such as DOUBLE, DATE and BINARY.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    FLOAT,
    OBJECT,
    LIST
}
