package io.realm;

/**
 * Field accessors of LinkResource, each reading or writing one stored field.
 */
public interface LinkResourceRealmInterface {
    /**
     * Both accessors address the one "url" column of the stored row.
     */
    void setUrl(String url);
    String getLinkUrl();
}
