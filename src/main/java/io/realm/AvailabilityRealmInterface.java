package io.realm;

/**
 * Field accessors of RetentionWindow, each reading or writing one stored field.
 */
public interface AvailabilityRealmInterface {
    /**
     * Boxed types, so each of these fields can be set to or read as null.
     */
    void setRetainWhenCompleted(Boolean retainWhenCompleted);
    void setFromTimestamp(Long fromTimestamp);
    Long getFromTimestamp();
    void setToTimestamp(Long toTimestamp);
    Long getToTimestamp();
    Boolean getRetainWhenCompleted();
}
