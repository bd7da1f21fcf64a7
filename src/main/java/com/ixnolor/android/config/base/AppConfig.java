package com.ixnolor.android.config.base;

/**
 * Where the app finds the learning platform. The protocol and the base domain come from the
 * settings ixnolor.protocol and ixnolor.domain (Java system properties); every URL below is built
 * from them. A school's host is its name in front of the base domain, as in "school.ixnolor.test".
 */
public class AppConfig {

    private final String protocol;
    private final String domain;

    public AppConfig() {
        // Read once per instance; the protocol must end in "://", because the URLs below join it
        // straight onto the host.
        this.protocol = System.getProperty("ixnolor.protocol", "https://");
        this.domain = System.getProperty("ixnolor.domain", "ixnolor.test");
    }

    /**
     * The scheme with its separator, as in "https://".
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * The platform's base domain, as in "ixnolor.test".
     */
    public String getDomain() {
        return domain;
    }

    /**
     * The path of the API on a school's host, with both slashes.
     */
    public String getApiPath() {
        return "/api/";
    }

    /**
     * The platform's own host, which maps other host names to schools.
     */
    public String getAppUrl() {
        return protocol + "app." + domain + "/";
    }

    /**
     * The platform's public website.
     */
    public String getWebsiteUrl() {
        return protocol + "www." + domain + "/";
    }

    /**
     * The authority of the app's file provider, which hands camera apps a content URI to write to.
     */
    public String getFileProviderAuthority() {
        return "com.ixnolor.android.fileprovider";
    }
}
