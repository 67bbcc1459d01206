/*
 * Routes an activity result to a handler chosen by mode. Mode 0 casts the input to an
 * ActivityResult, logs that Do Not Disturb was opened, and passes the result to the
 * DndPermissionHandler held in target.host. Every other mode reads a map from permission to
 * granted flag and tells target.logPermission whether all of them were granted.
 */
package app.base;

import androidx.activity.result.ActivityResult;

import com.selbevio.smss.global.GlobalInfo;

import androidx.activity.result.ActivityResultCallback;
import id.DndPermissionHandler;

import java.util.Map;

public final class ResultDispatcher implements ActivityResultCallback {
    public final int mode;
    public final BaseActivity target;

    public ResultDispatcher(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object input) {
        switch (mode) {
            case 0:
                ActivityResult result = (ActivityResult) input;
                GlobalInfo.logToCrashlytics("Do Not Disturb Opened");

                // In mode 0, target.host must be a DndPermissionHandler, or the cast throws
                // ClassCastException.
                DndPermissionHandler host = (DndPermissionHandler) target.host;
                host.onResult(result);
                break;

            default:
                Map permResult = (Map) input;
                boolean isPermissionsEmpty = permResult.isEmpty();
                boolean allPermissionsGranted = false;
                // An empty map reports false instead of counting as a full grant.
                if (isPermissionsEmpty) {
                    allPermissionsGranted = false;
                } else {
                    allPermissionsGranted = true;
                    for (Object rawEntry : permResult.entrySet()) {
                        Map.Entry entry = (Map.Entry) rawEntry;
                        Object grantedObj = entry.getValue();
                        Boolean granted = (Boolean) grantedObj;

                        // One FALSE value ends the loop, so a map with one true and one false
                        // entry reports false.
                        if (granted.equals(Boolean.FALSE)) {
                            allPermissionsGranted = false;
                            break;
                        }
                    }
                }
                target.logPermission(allPermissionsGranted);
        }
    }
}
