package io.realm;

/**
 * Field accessors of Availability that AvailabilityInfoRealmProxy overrides to read and write the
 * stored row; the model implements them as plain accessors.
 */
public interface AvailabilityInfoRealmProxyInterface {
    /**
     * Boxed Boolean and Integer, so each field can be set to null or read back as null.
     */
    Boolean realmGet$available();
    void realmSet$available(Boolean value);
    Integer realmGet$availableOn();
    void realmSet$availableOn(Integer value);
}
