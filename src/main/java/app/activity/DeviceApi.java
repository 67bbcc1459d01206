/*
 * Thin static wrappers around newer platform calls: a job scheduler scoped to one fixed namespace,
 * a gainmap built from a bitmap, and two handwriting settings on text views.
 */
package app.activity;

import android.app.job.JobScheduler;
import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public abstract class DeviceApi {
    public static JobScheduler forNamespace(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static Gainmap asGainmap(Bitmap bitmap) {
        return new Gainmap(bitmap);
    }

    public static void setIsHandwritingDelegateCompat(EditText view) {
        view.setIsHandwritingDelegate(true);
    }

    public static void setHandwritingBoundsOffsetsCompat(SearchBar view, float left, float right) {
        // Only the left and right offsets come from the caller; the top and bottom offsets are
        // always passed as zero.
        view.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
