// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): moves a store's
// schema from an older version to the current one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
