package io.realm;

/**
 * Field accessors of Badge, each reading or writing one stored field.
 */
public interface BadgeRealmInterface {
    /**
     * A boxed Integer, so the timestamp can be null; issuedOn is a separate string field with its
     * own accessors.
     */
    void realmSet$issuedOnTimestamp(Integer issuedOnTimestamp);
    void realmSet$name(String name);
    void realmSet$type(String type);
    String realmGet$name();
    void realmSet$criteria(String criteria);
    String realmGet$type();
    void realmSet$imageUrl(String imageUrl);
    String realmGet$criteria();
    void realmSet$issuedOn(String issuedOn);
    String realmGet$imageUrl();
    String realmGet$issuedOn();
    Integer realmGet$issuedOnTimestamp();
}
