// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): what every stored
// model class is.
package io.realm;

public interface RealmModel extends cc {
}
