// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): what managed
// objects and collections answer.
package io.realm.internal;

public interface g {
    boolean isManaged();
    boolean isValid();
}
