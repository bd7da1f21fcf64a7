package com.ixnolor.android.data.repository;

import com.ixnolor.android.config.base.AppConfig;

import java.util.Locale;

/**
 * Turns the domain a user types into the base URL of that domain on the platform: a bare school
 * name gets the platform's base domain, and every name gets the configured protocol.
 */
public class DomainRepository {

    private final AppConfig appConfig;

    public DomainRepository(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * For example "acme" gives "https://acme.ixnolor.test" and "learn.acme.test" gives
     * "https://learn.acme.test"; a URL that already has its scheme is only lowercased.
     */
    public String resolve(String domain) {
        String host = domain.toLowerCase(Locale.ROOT);
        if (host.startsWith("http://") || host.startsWith("https://")) {
            return host;
        }
        // Any dot means a full host, so "acme.test" keeps its own domain.
        if (!host.contains(".")) {
            host = host + "." + appConfig.getDomain();
        }
        return appConfig.getProtocol() + host;
    }
}
