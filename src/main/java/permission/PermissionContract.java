/*
 * Only logs: each activity result is written at debug level through Timber, tagged with the code
 * given at construction, and nothing else is done with it.
 */
package permission;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import timber.log.Timber;

/**
 * Receives the result of BaseActivity's permissionLauncher and logs it with its request code.
 */
public final class PermissionContract implements ActivityResultCallback<ActivityResult> {
    public final int requestCode;

    public PermissionContract(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // %d takes the int code and %s the result's toString.
        Timber.d("Result %d: %s", requestCode, result);
    }
}
