/*
 * Forwards to Logger.log, so a caught exception goes both to Timber and to the crash reporter.
 */
package logging;

/**
 * Logs a caught exception the way Logger does.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Logger.log(throwable);
    }
}
