package io.realm;

/**
 * Field accessors shared by InstructorRealmProxy and the copy and insert code, which cast objects
 * to this interface to read and write the five fields. Every value may be null, because the table
 * requires all five columns to be nullable.
 */
public interface InstructorRealmProxyInterface {

    /**
     * Accessor to get "id", should return Integer
     * @return Integer
     */
    Integer getId();

    /**
     * Accessor to set "id".
     * @param value must be Integer
     */
    void setId(Integer value);

    /**
     * Accessor to get "name", should return String
     * @return String
     */
    String getName();

    /**
     * Accessor to set "name".
     * @param value must be String
     */
    void setName(String value);

    /**
     * Accessor to get "surname", should return String
     * @return String
     */
    String getSurname();

    /**
     * Accessor to set "surname".
     * @param value must be String
     */
    void setSurname(String value);

    /**
     * Accessor to get "nameFormatted", should return String
     * @return String
     */
    String getNameFormatted();

    /**
     * Accessor to set "nameFormatted".
     * @param value must be String
     */
    void setNameFormatted(String value);

    /**
     * Accessor to get "avatarUrl", should return String
     * @return String
     */
    String getAvatarUrl();

    /**
     * Accessor to set "avatarUrl".
     * @param value must be String
     */
    void setAvatarUrl(String value);

}
