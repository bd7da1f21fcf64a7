/*
 * Small null-defaulting helpers: each returns 0, false or "" for a null argument, and otherwise
 * the value itself.
 */
package com.ixnolor.android.util;

public class NullUtils {

    public static Integer nullToZero(Integer num) {
        return num == null ? 0 : num;
    }

    public static boolean nullToFalse(Boolean b) {
        return b == null ? false : b;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }
}
