/*
 * Builds a progress dialog for HomeActivity that cannot be cancelled, and keeps its countdown,
 * labels and progress bar in fields so callers can update them while sending. All views are looked
 * up once in the constructor, after setContentView. The close icon is routed back through onClick.
 * The public fields such as activity and value are written from outside, and activity must be
 * assigned before the close icon has any effect.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import binding.ClickBinder;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;

import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.data.model.SubscriptionsMode;
import com.selbevio.smss.ui.activity.HomeActivity;
import cn.iwgang.countdownview.CountdownView;

import java.util.List;

/**
 * Dialog that cannot be cancelled and shows the sending progress. value is the progress reported
 * when the close icon is tapped.
 */
public final class SendProgressDialog implements View.OnClickListener {
    public SubscriptionsMode mode;
    /**
     * The constructor uses its activity argument only as the dialog's context and leaves this
     * field null, so onClick ignores the close icon until a caller assigns it.
     */
    public HomeActivity activity;
    /**
     * Starts at 0, and nothing in this class changes it afterwards, so a caller must keep it
     * current for the close report to carry real progress.
     */
    public int value;
    public String simInfo;
    public String modeName;
    public Message message;
    public List subscriptions;
    public final Dialog dialog;
    public final CountdownView countdownView;
    public final AppCompatTextView simLabel;
    public final AppCompatTextView modeLabel;
    public final AppCompatTextView templateLabel;
    public final AppCompatTextView percentLabel;
    public final ProgressBar progressBar;

    public SendProgressDialog(HomeActivity activity) {
        // simInfo and modeName start as empty strings rather than null.

        this.value = 0;
        this.simInfo = "";
        this.modeName = "";

        this.dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
        // requestWindowFeature must come before setContentView, because Android rejects the
        // request once content has been added.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before any findViewById below; without it every lookup returns
        // null and the setSelected calls throw.
        this.dialog.setContentView(LayoutRes.dialog_progress);
        // With both cancel paths off, the dialog only leaves through dismiss().
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);

        // Each lookup is cast to its view class, so a layout whose ids name other view types fails
        // here with ClassCastException.
        this.countdownView = (CountdownView) this.dialog.findViewById(IdRes.cdvTimer);

        this.simLabel = (AppCompatTextView) this.dialog.findViewById(IdRes.tvSim);
        // TextViews only scroll marquee-ellipsized text while they are selected. The same call is
        // repeated for every label below.
        this.simLabel.setSelected(true);

        this.modeLabel = (AppCompatTextView) this.dialog.findViewById(IdRes.tvMode);
        this.modeLabel.setSelected(true);

        this.templateLabel = (AppCompatTextView) this.dialog.findViewById(IdRes.tvTemplate);
        this.templateLabel.setSelected(true);

        // The title is kept only as a local because nothing after construction changes it; it is
        // selected only so that its text can scroll.
        AppCompatTextView titleLabel = (AppCompatTextView) this.dialog.findViewById(IdRes.tvTitle);
        titleLabel.setSelected(true);

        this.percentLabel = (AppCompatTextView) this.dialog.findViewById(IdRes.tvPercent);
        this.percentLabel.setSelected(true);

        this.progressBar = (ProgressBar) this.dialog.findViewById(IdRes.pgPercent);

        AppCompatImageView closeButton = (AppCompatImageView) this.dialog.findViewById(IdRes.ivClose);
        // The close icon is wired to this object, so its taps arrive in onClick below.
        ClickBinder.bind(closeButton, this);
    }

    /**
     * Can be called at any time; it does nothing when the dialog is not showing.
     */
    public final void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * The close icon does not dismiss the dialog itself. It reports code 18 with the current
     * value, and it is ignored while activity is null.
     */
    @Override
    public final void onClick(View view) {
        // Checking the id lets this listener be bound to other views without reacting to them.
        if (view.getId() == IdRes.ivClose && this.activity != null) {
            int progress = this.value;
            this.activity.onResult(18, progress);
        }
    }
}
