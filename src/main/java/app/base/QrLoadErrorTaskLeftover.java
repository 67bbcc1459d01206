// Library leftover cut out of QrLoadErrorTask.java:
// WorkManager's internal operation runnable (run the block inside a trace section, report
// SUCCESS or a failure to the live state and the future), merged into the app's QR error task.
// Not compiled (listed among the library internals); no job reaches it. Text as it was.
package app.base;

import android.os.Trace;
import function.Block;
import futures.ResultCompleter;
import operation.OperationFailure;
import operation.OperationSuccess;
import operation.WorkOperation;
import tracing.TraceUtils;

/**
 * Fields are typed Object because the two constructors store different kinds. Modes 0 and 1 hold
 * views and a LoadException, while mode 2 reuses the same fields for a traced block and its result
 * sinks.
 */
final class QrLoadErrorTaskLeftover {
    // (the first commit's comment on the mode 0/1 constructor)
    /**
     * The mode must be 0 or 1 here. Any other value sends these views down the block branch, where
     * the casts fail.
     */

    /**
     * This constructor always sets mode 2. It stores label in contentLayout, action in textView,
     * aLive in imageView and callback in aError, and run() reads them back from the same fields.
     */
    public QrLoadErrorTask(WorkOperation operation, String label, Block action, androidx.lifecycle.b_2 aLive, ResultCompleter callback) {
        // Mode 2 sends run() to the block branch, the only branch the switch has.
        this.mode = 2;
        this.loadingLayout = operation;
        this.contentLayout = label;
        this.textView = action;
        this.imageView = aLive;
        this.aError = callback;
    }

    public final void run() {
        // With only a default branch, every mode reaches this code.
        switch (mode) {
            default: {
                    // runs the block inside a trace section and reports its outcome
                    Block action = (Block) textView;
                    String label = (String) contentLayout;
                    // All the casts run before the try, so a wrong type throws ClassCastException
                    // before any trace section opens and before anything is reported.
                    androidx.lifecycle.b_2 liveState = (androidx.lifecycle.b_2) imageView;
                    ResultCompleter callback = (ResultCompleter) aError;

                    // Tracing is read once, so beginSection and endSection stay paired even if
                    // tracing is switched mid-run.
                    boolean tracingEnabled = TraceUtils.isEnabled();
                    try {
                        if (tracingEnabled) {
                            // The section name is built from the stored label before beginSection
                            // runs.
                            String traceSection = TraceUtils.sectionName(label);
                            Trace.beginSection(traceSection);
                        }
                        // Catching Throwable also covers errors. A failure is reported to both
                        // liveState and callback and is not rethrown.
                        try {
                            // The block runs on the calling thread, and run() returns only after
                            // the block and the reporting have finished.
                            action.invoke();
                            OperationSuccess result = WorkOperation.SUCCESS;
                            // liveState is told first and the completer second, both with the same
                            // SUCCESS value. An exception from either call lands in the catch
                            // below, which then reports a failure as well.
                            liveState.e(result);
                            callback.set(result);
                        } catch (Throwable th) {
                            // liveState gets the throwable wrapped in an OperationFailure, while
                            // the completer gets it bare.
                            liveState.e(new OperationFailure(th));
                            callback.setException(th);
                        }
                    } finally {
                        // Ending the section in finally keeps the trace balanced even if reporting
                        // a result throws.
                        if (tracingEnabled) {
                            Trace.endSection();
                        }
                    }
                    break;
                }
        }
    }
}
