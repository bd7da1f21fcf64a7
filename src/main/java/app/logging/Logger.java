package app.logging;

import timber.log.Timber;

/**
 * The app's logging facade: writes through Timber, so the messages go wherever the planted trees
 * send them.
 */
public final class Logger {

    /**
     * Only static methods; the private constructor keeps the class from being instantiated.
     */
    private Logger() {
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void error(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }
}
