package com.ixnolor.android.data.model.db;

/**
 * Common view of an item with a course id, a name and a lock state.
 */
public interface CourseLike {

    Integer getId();

    String getName();

    boolean isLocked();

}
