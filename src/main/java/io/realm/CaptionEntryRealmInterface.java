/*
 * Getters and setters for fileId and url, called through casts by the proxy's copy code.
 */
package io.realm;

public interface CaptionEntryRealmInterface {

    void setFileId(Integer value);
    void setUrl(String value);
    Integer getFileId();
    String getUrl();
}
