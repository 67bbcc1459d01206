/*
 * Adds only the Handler given at construction to BasePresenter; that handler decides which thread
 * the posted outcomes run on.
 */
package presenter;

import android.os.Handler;

/**
 * The start screen's helper: it asks the network time server for the time off the main thread
 * (TaskDispatcher kind 10) and posts the outcome to mainHandler, where the start screen goes on.
 */
public class SplashPresenter extends BasePresenter {
    public final Handler mainHandler;

    public SplashPresenter(Handler mainHandler) {
        super(4, false);
        this.mainHandler = mainHandler;
    }
}
