/*
 * Lifecycle listener whose kind picks both the target type and the reaction. Kind 0 cancels
 * pending input on a host's window at ON_STOP, kind 1 tears down a host's state at ON_DESTROY, and
 * any other kind mirrors START and STOP into a VisibilityTracker's started flag.
 */
package app.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import host.HostActivity;
import lifecycle.LifecycleEvent;
import lifecycle.LifecycleEventListener;
import lifecycle.LifecycleHolder;
import ui.VisibilityTracker;

public final class LifecycleObserver implements LifecycleEventListener {
    public final int kind;
    public final Object target;

    public LifecycleObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // lifecycle.LifecycleEventListener
    public final void onStateChanged(LifecycleHolder lifecycleHolder, LifecycleEvent lifecycleEvent) {
        switch (this.kind) {
            case 0:
                Activity activity = (HostActivity) this.target;
                if (lifecycleEvent == LifecycleEvent.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null instead of creating a decor view, so a window
                        // that never built one is left alone.
                        View viewPeekDecorView = window.peekDecorView();
                        if (viewPeekDecorView != null) {
                            viewPeekDecorView.cancelPendingInputEvents();
                            break;
                        }
                    }
                }
                break;
            case 1:
                HostActivity hostActivity = (HostActivity) this.target;
                if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
                    hostActivity.holder.reference = null;
                    // The ViewModelStore is kept across a configuration change and is cleared only
                    // when the activity is not being recreated.
                    if (!hostActivity.isChangingConfigurations()) {
                        hostActivity.getViewModelStore().clear();
                    }
                    LicenseDialog licenseDialog = hostActivity.fullyDrawnHelper;
                    Activity activity2 = licenseDialog.activity;
                    // Unhooks fullyDrawnHelper both as a pending Runnable posted on the decor view
                    // and as an on-draw listener, so neither fires after destroy.
                    activity2.getWindow().getDecorView().removeCallbacks(licenseDialog);
                    activity2.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(licenseDialog);
                    break;
                }
                break;
            default:
                VisibilityTracker visibilityTracker = (VisibilityTracker) this.target;
                // Events other than START and STOP leave started unchanged.
                if (lifecycleEvent == LifecycleEvent.ON_START) {
                    visibilityTracker.started = true;
                } else if (lifecycleEvent == LifecycleEvent.ON_STOP) {
                    visibilityTracker.started = false;
                }
                break;
        }
    }
}
