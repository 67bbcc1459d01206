/*
 * Holds no state: setup() has no body, so calling it once, many times or never has the same
 * effect.
 */
package network;

/**
 * ApiCall sends with the app's one client, HttpClientHolder.client, which GlobalInfo builds at
 * start; there is nothing more to bind.
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static void setup() {
    }
}
