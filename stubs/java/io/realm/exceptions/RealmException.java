// In-memory stand-in for Realm (the real one's native core cannot run on a JVM).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
