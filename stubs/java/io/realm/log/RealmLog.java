// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): debug messages go
// to Android's log.
package io.realm.log;

import android.util.Log;

public final class RealmLog {

    private RealmLog() {
    }

    public static void debug(String message, Object... args) {
        Log.d("REALM", String.format(message, args));
    }

    public static void a(String message, Object... args) {
        debug(message, args);
    }
}
