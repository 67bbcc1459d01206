/*
 * mainThread stays null until setup() runs, so setup() must run before anything posts through it.
 */
package network;

import android.os.Handler;
import android.os.Looper;

/**
 * Where ApiCall delivers its replies: the main thread, bound by setup() at start.
 */
public final class ApiServices {
    static Handler mainThread;

    private ApiServices() {
    }

    public static void setup() {
        mainThread = new Handler(Looper.getMainLooper());
    }
}
