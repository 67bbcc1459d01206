/*
 * Enabled from construction, so it takes every back press on the home screen and hands it to
 * confirmExit.
 */
package ui;

import androidx.activity.OnBackPressedCallback;

import com.selbevio.smss.ui.activity.HomeActivity;

/**
 * Back on the home screen closes the "more" menu if it is open, otherwise asks to exit.
 */
public final class HomeBackCallback extends OnBackPressedCallback {
    public final HomeActivity activity;

    public HomeBackCallback(HomeActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.confirmExit();
    }
}
