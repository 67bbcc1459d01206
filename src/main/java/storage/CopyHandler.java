package storage;

import android.net.Uri;

import com.selbevio.smss.ui.activity.HomeActivity;

import java.util.ArrayList;

/**
 * Starts copies and stores the resulting path on display according to the flags.
 */
public final class CopyHandler {
    public final HomeActivity activity;
    public final HomeActivity display;
    public final HomeActivity fallback;

    public boolean keepResult = false;
    public boolean savePath = false;
    public boolean updateTitle = false;
    public boolean busy = false;
    public final boolean ready = true;
    public boolean cancelled = false;

    public CopyHandler(HomeActivity activity, HomeActivity display, HomeActivity fallback) {
        new ArrayList<>();
        this.activity = activity;
        this.display = display;
        this.fallback = fallback;
    }

    public void startCopy(Uri uri) {
            // activity is passed as the task's context and fallback as the activity used for
            // UI-thread posts.
            UriCopyTask task = new UriCopyTask(uri, activity, this, fallback);
            task.execute();
    }

    /**
     * On success any of the three flags stores the path; on failure savePath alone does not. With
     * no flag set, filePath is left unchanged.
     */
    public void onCopyFinished(String result, boolean success) {
        busy = false;

        if (success) {
            if (keepResult) {
                display.filePath = result;
            } else if (updateTitle) {
                display.filePath = result;
            } else if (savePath) {
                display.filePath = result;
            }
        } else {
            if (keepResult) {
                display.filePath = result;
            } else if (updateTitle) {
                display.filePath = result;
            }
        }
    }
}
