/*
 * Every error method funnels into log(), which writes to Timber and then to
 * GlobalInfo.recordException. The class also builds server URLs from endpoint names through
 * AppInfo.url, and offers two string-joining helpers.
 */
package logging;

import app.config.AppInfo;

import com.selbevio.smss.global.GlobalInfo;

import timber.log.Timber;

/**
 * Logs a caught exception and records it with the crash reporter.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(Throwable throwable) {
        Timber.e(throwable);
        // Runs after Timber, so the exception appears in the local log even if recording fails
        // with an exception.
        GlobalInfo.recordException(throwable);
    }

    public static void logError(Throwable throwable) {
        log(throwable);
    }

    public static void logException(Throwable throwable) {
        log(throwable);
    }

    public static void e(Throwable throwable) {
        log(throwable);
    }

    /** Re-checks a stored trial licence. */
    public static String trialCheckUrl() {
        return AppInfo.url("checkTrialLicense");
    }

    /** Asks for a 30-day extension of a licence. */
    public static String extendLicenseUrl() {
        return AppInfo.url("extendLicense");
    }

    public static String licenseUrl() {
        // Returns the same extension endpoint as extendLicenseUrl.
        return extendLicenseUrl();
    }

    /** The parts joined into one text; a null part reads "null", as in string concatenation. */
    public static String concat(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            text.append(part);
        }
        return text.toString();
    }

    /** The parts appended to the builder, then its whole text. */
    public static String concat(StringBuilder builder, String... parts) {
        // The builder is changed in place and its earlier content stays. A builder holding "a"
        // plus the parts "b" and "c" returns "abc".
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static void error(Throwable throwable) {
        log(throwable);
    }
}
