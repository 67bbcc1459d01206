/*
 * Reads the presenter's activity when it runs rather than when it is created, so it acts on the
 * screen's current state after the query's delay.
 */
package timetasks;

import com.selbevio.smss.ui.activity.SplashActivity;

import outcome.TimeResult;
import presenter.SplashPresenter;

/**
 * Runs on the main thread after the network time query failed. Without the time from the time
 * server the start goes on with the server's sync data, whose timestamp sets the clock.
 */
public final class TimeFailureTask implements Runnable {
    public final SplashPresenter presenter;

    public TimeFailureTask(SplashPresenter presenter, TimeResult result) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // presenter.activity must be a SplashActivity or null; any other type fails this cast
        // before the checks run.
        SplashActivity splashActivity = (SplashActivity) presenter.activity;
        // The screen may have gone while the query ran.
        if (splashActivity != null && !splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
            splashActivity.fetchSyncData();
        }
    }
}
