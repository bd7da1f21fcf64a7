// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): RealmModel under
// the short name some proxies use.
package io.realm;

public interface cc {
}
