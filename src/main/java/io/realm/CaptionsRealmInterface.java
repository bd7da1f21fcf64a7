package io.realm;

/**
 * Field accessors of EntryList, each reading or writing one stored field.
 */
public interface CaptionsRealmInterface {
    /**
     * The list is raw here; the proxy's setter casts each element to FileLink.
     */
    void setEntries(RealmList entries);
    void setShow(Boolean show);
    Boolean getShow();
    RealmList getEntries();
}
