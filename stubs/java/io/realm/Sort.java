// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): sort orders.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
