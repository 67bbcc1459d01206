package app.base;

import android.os.Trace;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.StringResources;
import com.selbevio.smss.global.GlobalInfo;
import function.Block;
import futures.ResultCompleter;
import loader.LoadException;
import operation.OperationFailure;
import operation.OperationSuccess;
import operation.WorkOperation;
import tracing.TraceUtils;

/**
 * Fields are typed Object because the two constructors store different kinds. Modes 0 and 1 hold
 * views and a LoadException, while mode 2 reuses the same fields for a traced block and its result
 * sinks.
 */
public final class QrLoadErrorTask implements Runnable {
    public final Object loadingLayout;
    public final Object textView;
    public final Object contentLayout;
    public final Object imageView;
    public final Object aError;

    public final int mode;

    /**
     * This constructor always sets mode 2. It stores label in contentLayout, action in textView,
     * aLive in imageView and callback in aError, and run() reads them back from the same fields.
     */
    public QrLoadErrorTask(WorkOperation operation, String label, Block action, androidx.lifecycle.b_2 aLive, ResultCompleter callback) {
        this.mode = 2;
        this.loadingLayout = operation;
        this.contentLayout = label;
        this.textView = action;
        this.imageView = aLive;
        this.aError = callback;
    }

    /**
     * The mode must be 0 or 1 here. Any other value sends these views down the block branch, where
     * the casts fail.
     */
    public QrLoadErrorTask(LinearLayout aLayout, AppCompatTextView aTextView,
                           LinearLayout aContentLayout, AppCompatImageView anImageView,
                           LoadException aError, int mode) {
        this.mode = mode;
        loadingLayout = aLayout;
        textView = aTextView;
        contentLayout = aContentLayout;
        imageView = anImageView;
        this.aError = aError;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                    ((LinearLayout) loadingLayout).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) textView).setText(StringResources.text_load_qrcode_error);
                    ((LinearLayout) contentLayout).setVisibility(View.GONE);
                    ((AppCompatImageView) imageView).setVisibility(View.GONE);
                    // In the error state the loading area stays visible with the error text, while
                    // content and image are hidden.
                    GlobalInfo.getInstance().recordException((LoadException) aError);
                    break;
                }
            case 1: {
                    ((LinearLayout) loadingLayout).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) textView).setText(StringResources.text_load_qrcode_error);
                    ((LinearLayout) contentLayout).setVisibility(View.GONE);
                    ((AppCompatImageView) imageView).setVisibility(View.GONE);
                    GlobalInfo.getInstance().recordException((LoadException) aError);
                    break;
                }
            default: {
                    // runs the block inside a trace section and reports its outcome
                    Block action = (Block) textView;
                    String label = (String) contentLayout;
                    androidx.lifecycle.b_2 liveState = (androidx.lifecycle.b_2) imageView;
                    ResultCompleter callback = (ResultCompleter) aError;

                    // Tracing is read once, so beginSection and endSection stay paired even if
                    // tracing is switched mid-run.
                    boolean tracingEnabled = TraceUtils.isEnabled();
                    try {
                        if (tracingEnabled) {
                            String traceSection = TraceUtils.sectionName(label);
                            Trace.beginSection(traceSection);
                        }
                        // Catching Throwable also covers errors. A failure is reported to both
                        // liveState and callback and is not rethrown.
                        try {
                            action.invoke();
                            OperationSuccess result = WorkOperation.SUCCESS;
                            liveState.e(result);
                            callback.set(result);
                        } catch (Throwable th) {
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
