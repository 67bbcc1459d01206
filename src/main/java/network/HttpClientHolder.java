/*
 * client starts as a default OkHttpClient in a public static field that can be reassigned.
 */
package network;

import okhttp3.OkHttpClient;

/**
 * The app's one HTTP client, built by GlobalInfo at start.
 */
public final class HttpClientHolder {
    public static OkHttpClient client = new OkHttpClient();

    private HttpClientHolder() {
    }
}
