// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): field attributes
// a migration gives new fields.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
