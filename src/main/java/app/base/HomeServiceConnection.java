/*
 * Connects HomeActivity to a RunningService. On connect it stores the service taken from the
 * binder and registers the activity as the service's listener. On disconnect it undoes both and
 * clears serviceBound.
 */
package app.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selbevio.smss.global.service.RunningService;
import com.selbevio.smss.ui.activity.HomeActivity;

import app.service.ServiceBinder;

public final class HomeServiceConnection implements ServiceConnection {

    public final HomeActivity activity;

    public HomeServiceConnection(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        HomeActivity homeActivity = this.activity;
        // serviceBound turns true even when the binder is null, so runningService can be null
        // while bound.
        homeActivity.serviceBound = true;
        // The cast throws ClassCastException if the binder is not a ServiceBinder; a null binder
        // passes through.
        ServiceBinder serviceBinder = (ServiceBinder) iBinder;
        if (serviceBinder != null) {
            RunningService runningService = serviceBinder.service;
            homeActivity.runningService = runningService;
            if (runningService != null) {
                runningService.serviceListener = homeActivity;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        HomeActivity homeActivity = this.activity;
        RunningService runningService = homeActivity.runningService;
        if (runningService != null) {
            // The listener is cleared before the reference is dropped, so the service stops
            // calling back into the activity.
            runningService.serviceListener = null;
        }
        homeActivity.serviceBound = false;
        homeActivity.runningService = null;
    }
}
