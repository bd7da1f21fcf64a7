// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): a second object
// with a primary key already in use.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
