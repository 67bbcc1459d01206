package network;

import okhttp3.OkHttpClient;

/**
 * The client that ApiCall sends with: the app's one client, bound by setup() at start.
 */
public final class ApiClient {
    static OkHttpClient client = HttpClientHolder.client;

    private ApiClient() {
    }

    public static void setup() {
        client = HttpClientHolder.client;
    }
}
