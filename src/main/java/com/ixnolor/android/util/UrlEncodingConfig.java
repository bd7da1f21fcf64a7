package com.ixnolor.android.util;

/**
 * Whether a URL handed on inside another URL's query is percent-encoded first. On unless the
 * setting ixnolor.url_encoding (a Java system property) is "false".
 */
public class UrlEncodingConfig {

    public static boolean isEnabled() {
        // Read on every call; only the exact lowercase "false" turns encoding off.
        return !"false".equals(System.getProperty("ixnolor.url_encoding"));
    }
}
