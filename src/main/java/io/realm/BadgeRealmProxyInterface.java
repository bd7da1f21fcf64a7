package io.realm;

/**
 * Field accessors of Badge that BadgeRealmProxy overrides to read and write the stored row; the
 * model implements them as plain accessors.
 */
public interface BadgeRealmProxyInterface {
    /**
     * Each accessor reads or writes exactly one stored string field.
     */
    String getFirstStringField();
    void setStringField(String value);
    String getThirdStringField();
    void setSecondStringField(String value);
    String getFourthStringField();
    void setFirstStringField(String value);
    String getFifthStringField();
    void setThirdStringField(String value);
    String getSixthStringField();
    void setFourthStringField(String value);
    /**
     * The only numeric field; it is a boxed Integer, so it can be null.
     */
    Integer getIntegerField();
    void setIntegerField(Integer value);
}
