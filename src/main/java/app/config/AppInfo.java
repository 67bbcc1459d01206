/*
 * Builds server addresses by appending an endpoint name to a base read from the GlobalInfo
 * singleton on every call, so a switch to the backup base affects only addresses built afterwards.
 */
package app.config;

import com.selbevio.smss.global.GlobalInfo;

/**
 * Addresses on the app's server.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /**
     * The update check ("versionInfo"): it answers a JSON array whose first element is the latest
     * version (version_code, app_version, description, url). The backup server is used once the
     * app has switched to it.
     */
    public static String getUrlVersionInfo() {
        return url("versionInfo");
    }

    /** The endpoint on the server in use: the backup one once the app has switched to it. */
    public static String url(String endpoint) {
        GlobalInfo info = GlobalInfo.getInstance();
        return (info.useBackupServer ? info.backupServerUrl : info.serverUrl) + endpoint;
    }
}
