/*
 * Provides two lazily built strings that stay cached in static fields for the life of the process:
 * a version label and an HTTP user agent. An empty string marks a value that has not been built
 * yet. Each method fills its field on the first call and returns the cached value afterward.
 */
package com.ixnolor.android.util.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.util.Branding;

public class AppInfo {
    private static String cachedVersion = "";
    private static String cachedUserAgent = "";

    public static String versionName() {
        if (cachedVersion.isEmpty()) {
            Context context = MainApplication.getInstance().getApplicationContext();
            PackageManager manager = context.getPackageManager();

            String v = "";

            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                // The label joins versionName and versionCode: "2.3 Debug" and 41 give "2.3 Debug
                // - 41", and the replace then turns it into "2.3 - 41".
                v = info.versionName + " - " + info.versionCode;

                v = v.replace(" Debug", "");
            }
            catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The prefix depends on Branding.isMainBrand(); if the package lookup failed, v stays
            // empty and only the prefix is cached.
            cachedVersion = Branding.isMainBrand() ? "Northwind Android - " : "Contoso Android - ";

            cachedVersion += v;
        }

        return cachedVersion;
    }

    public static String userAgent() {
        if (cachedUserAgent.isEmpty()) {
            // The Android release version is the only part read from the device; the rest is fixed
            // text.
            cachedUserAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ") AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/90.0.4430.210 Mobile/ Mobile Safari/537.36";
        }

        return cachedUserAgent;
    }
}
