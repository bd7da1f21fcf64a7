/*
 * Stores app settings in a private SharedPreferences file and picks the typed setter or getter
 * from the runtime type of the value, so one put method and one get method cover booleans, floats,
 * longs, ints and strings. Strings pass through the StringCipher in both directions: they are
 * encrypted before they are written and decrypted as they are read. The named accessors for
 * download and theme settings use fixed keys and defaults on top of getValue and putValue.
 */
package com.ixnolor.android.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.crypto.StringCipher;
import com.ixnolor.android.util.view.ViewUtils;

public class AppPreferences {

    private final SharedPreferences preferences;

    /**
     * Used by putValue and getValue for String values only; booleans and numbers are stored
     * without it.
     */
    StringCipher cipher;

    public AppPreferences(Context context, StringCipher cipher) {
        this.preferences = context.getSharedPreferences("application_prefs", Context.MODE_PRIVATE);
        this.cipher = cipher;
    }

    /**
     * The String default routes the call into the String branch of getValue, so the stored text
     * comes back decrypted.
     */
    public String getString(String key) {
        return getValue(key, "");
    }

    /**
     * A null value removes the key instead of writing it. A value of any type other than Boolean,
     * Float, Long, Integer or String writes nothing, although the editor is still applied.
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();

        if(value == null){
            preferences.edit().remove(key).apply();
            return;
        }

        if(value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if(value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if(value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if(value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if(value instanceof String) {
            editor.putString(key, String.valueOf(cipher.encrypt((String) value)));
        }

        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof String) {
            return (T) cipher.decrypt(preferences.getString(key, (String)defaultValue));
        }

        return null;
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    /**
     * Returns true only on the first call. It then stores false under the same key, so every later
     * call returns false.
     */
    public boolean consumeFirstTimeFlag() {

        boolean firstTime = getValue("downloader.first_time_remove_course_offline_list", true);

        if (firstTime) {
            putValue("downloader.first_time_remove_course_offline_list", false);
        }

        return firstTime;
    }

    public boolean isOfflineDownloadEnabled() {
        return getValue("downloader.offline_download", false);
    }

    public boolean isWifiDownloadEnabled() {
        return getValue("downloader.wifi_download", true);
    }

    /**
     * Mobile sync is allowed exactly when this flag is off, so passing true disallows it.
     */
    public void setWifiDownloadEnabled(boolean value) {
        putValue("downloader.wifi_download", value);
        MainApplication.getInstance().setMobileSyncAllowed(!value);
    }

    public boolean isDarkModeEnabled() {
        return getValue("theme.dark_mode", false);
    }

    public void setDarkModeEnabled(boolean value) {
        putValue("theme.dark_mode", value);
    }

    /**
     * Until a value is stored, the default comes from ViewUtils.isAndroid10OrLater().
     */
    public boolean isFollowSystemTheme() {
        return getValue("theme.follow_system", ViewUtils.isAndroid10OrLater());
    }

    public void setFollowSystemTheme(boolean value) {
        putValue("theme.follow_system", value);
    }

}
