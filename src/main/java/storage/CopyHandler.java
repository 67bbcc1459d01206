package storage;

import android.content.Context;
import android.net.Uri;

import com.selbevio.smss.ui.activity.HomeActivity;

import java.util.ArrayList;

/**
 * Starts copies and stores the resulting path on display according to the flags: the source
 * the home screen's path lookup found for the Uri (a cloud provider, a download document, or
 * another content provider).
 */
public final class CopyHandler {
    public final Context context;
    public final HomeActivity activity;
    public final HomeActivity display;
    public final HomeActivity fallback;

    public boolean cloudSource = false;
    public boolean documentSource = false;
    public boolean contentSource = false;
    /** A content Uri was already handed to a copy; reset when the copy finishes. */
    public boolean contentRetried = false;
    /** Whether a download document may be read through its /proc file descriptor before copying. */
    public boolean descriptorEnabled = false;
    public final boolean ready = true;
    public boolean cancelled = false;

    public CopyHandler(HomeActivity activity, HomeActivity display, HomeActivity fallback) {
        new ArrayList<>();
        this.context = activity;
        this.activity = activity;
        this.display = display;
        this.fallback = fallback;
    }

    public void copyFile(Uri uri) {
            // activity is passed as the task's context and fallback as the activity used for
            // UI-thread posts.
            UriCopyTask task = new UriCopyTask(uri, activity, this, fallback);
            task.execute();
    }

    /**
     * On success any of the three flags stores the path; on failure documentSource alone does not. With
     * no flag set, filePath is left unchanged.
     */
    public void onCopyFinished(String result, boolean success) {
        contentRetried = false;

        if (success) {
            if (cloudSource) {
                display.filePath = result;
            } else if (contentSource) {
                display.filePath = result;
            } else if (documentSource) {
                display.filePath = result;
            }
        } else {
            if (cloudSource) {
                display.filePath = result;
            } else if (contentSource) {

                display.filePath = result;
            }
        }
    }
}
