package io.realm;

/**
 * Field accessors of a {@code LastViewedUnit} object.
 */
public interface LastViewedUnitInterface {

    /**
     * Get the course id
     *
     * @return the course id, or null
     */
    Integer getCourseIdValue();
    /**
     * Set the course id
     *
     * @param value the course id
     */
    void setCourseId(Integer value);

    /**
     * Get the unit id
     *
     * @return the unit id, or null
     */
    Integer getUnitIdValue();
    /**
     * Set the unit id
     *
     * @param value the unit id, may be null
     */
    void setUnitId(Integer value);

    /**
     * Get the timestamp
     *
     * @return the timestamp, or null
     */
    Long getTimestamp();
    /**
     * Set the timestamp
     *
     * @param value the timestamp, may be null
     */
    void setTimestamp(Long value);
}
