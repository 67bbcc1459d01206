/*
 * Serves two lists through one adapter, chosen once by the constructor. Mode 0 shows History
 * records for a settings screen, and mode 1 shows LicenseNotification entries inside
 * LicenseActivity. Every callback switches on mode to pick the holder type, the layout and the
 * binding, so the items list must hold the type that matches the mode. History rows fall back to
 * fixed placeholder strings field by field when a value is missing or cannot be formatted, and a
 * tap hands the record to SettingActivity.onResult.
 */
package app.ui.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import binding.ClickBinder;
import app.core.ActionHolder;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringResources;
import util.StringUtils;

import com.google.android.material.textview.MaterialTextView;
import com.selbevio.smss.data.api.LicenseNotification;
import com.selbevio.smss.data.entities.History;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.LicenseActivity;
import com.selbevio.smss.ui.activity.SettingActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class HistoryNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 for history rows, any other value for notifications; fixed by the constructor.
     */
    public final int mode;
    /**
     * In mode 0 the click handler casts this to SettingActivity, so it must be set to one before a
     * history row is tapped; the one-argument constructor leaves it null.
     */
    public BaseActivity activity;
    /**
     * The adapter reads the caller's list directly.
     */
    public final List items;

    @Override
    public final int getItemCount() {
        // Both modes count rows the same way, one per item.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = this.mode;
        List items = this.items;
        switch (i) {
            case 0:
                HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
                AppCompatTextView templateText = historyHolder.templateText;
                AppCompatTextView timeSentText = historyHolder.timeSentText;
                AppCompatTextView sentCountText = historyHolder.sentCountText;
                AppCompatTextView filePathText = historyHolder.filePathText;
                // Each field below is set inside its own try, so one bad value shows its
                // placeholder without blanking the others.
                History history = (History) items.get(position);
                if (history != null) {
                    if (!StringUtils.isEmpty(history.getFilePath())) {
                        // Example: "/storage/emulated/0/Download/list.xlsx" splits into six parts,
                        // the first one empty, and shows "0/Download/list.xlsx". A path with fewer
                        // than three parts, such as "a/b", indexes below zero and the catch shows
                        // the placeholder; a path of only slashes splits into an empty array and
                        // takes the else branch.
                        String[] split = history.getFilePath().split("/");
                        if (split.length > 0) {
                            try {
                                filePathText.setText("Tệp tin: " + split[split.length - 3] + "/" + split[split.length - 2] + "/" + split[split.length - 1]);
                                // The selected state starts the marquee that the attach handler
                                // restarts.
                                filePathText.setSelected(true);
                            } catch (Exception e) {
                                filePathText.setText(StringResources.TEXT_FILE_NA);
                                GlobalInfo.logError(e);
                            }
                        } else {
                            filePathText.setText(StringResources.TEXT_FILE_NA);
                        }
                    } else {
                        filePathText.setText(StringResources.TEXT_FILE_NA);
                    }
                    try {
                        // The count is boxed for %d and formatted in the device locale.
                        sentCountText.setText(String.format(Locale.getDefault(), "Đã gửi: %d khách hàng", Integer.valueOf(history.getSentCount())));
                    } catch (Exception e2) {
                        sentCountText.setText(StringResources.TEXT_COUNT_NA);
                        GlobalInfo.logError(e2);
                    }
                    try {
                        // The stored time string is parsed with the shared parse format and
                        // re-rendered with the shared display format; a value that does not parse
                        // throws and shows the time placeholder.
                        timeSentText.setText("Thời gian: " + ((SimpleDateFormat) ActionHolder.getInstance().displayFormat).format(ActionHolder.parseCalendarWithFormat(history.getTimeSent(), (SimpleDateFormat) ActionHolder.getInstance().parseFormat).getTime()));
                    } catch (Exception e3) {
                        timeSentText.setText(StringResources.TEXT_TIME_NA);
                        GlobalInfo.logError(e3);
                    }
                    try {
                        Locale.getDefault();
                        templateText.setText("Mẫu tin: " + history.getTemplateId());
                    } catch (Exception e4) {
                        templateText.setText(StringResources.TEXT_TEMPLATE_NA);
                        GlobalInfo.logError(e4);
                    }
                } else {
                    filePathText.setText(StringResources.TEXT_FILE_NA);
                    templateText.setText(StringResources.TEXT_TEMPLATE_NA);
                    timeSentText.setText(StringResources.TEXT_TIME_NA);
                    sentCountText.setText(StringResources.TEXT_COUNT_NA);
                }
                // The listener captures this row's record, which may be null, and hands it to the
                // settings activity's onResult on a tap.
                ClickBinder.bind(historyHolder.root, v -> ((SettingActivity) activity).onResult(23, history));
                return;
            default:
                MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                LicenseActivity licenseActivity = (LicenseActivity) this.activity;
                // Position within the adapter that bound this holder, or -1 when it is not bound here
                int bindingAdapterPosition = messageViewHolder.getBindingAdapterPosition();
                ImageView imageView = messageViewHolder.icon;
                MaterialTextView materialTextView = messageViewHolder.content;
                LicenseNotification licenseNotification = (LicenseNotification) items.get(bindingAdapterPosition);
                // Viewed notifications get a grey icon tint, unviewed ones green.
                if (licenseNotification.isViewed) {
                    imageView.setColorFilter(licenseActivity.getColor(ColorRes.colorGrey));
                } else {
                    imageView.setColorFilter(licenseActivity.getColor(ColorRes.colorGreen));
                }
                // Title and description are parsed as HTML; links in the description become
                // tappable through LinkMovementMethod, and the text stays selectable for copying.
                messageViewHolder.title.setText(Html.fromHtml(licenseNotification.title));
                // The date view is hidden for every notification row.
                messageViewHolder.createDate.setVisibility(View.GONE);
                materialTextView.setText(Html.fromHtml(licenseNotification.description));
                materialTextView.setMovementMethod(LinkMovementMethod.getInstance());
                materialTextView.setTextIsSelectable(true);
                materialTextView.setSelected(true);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type follows mode, matching the cast in onBindViewHolder.
        switch (this.mode) {
            case 0:
                return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_history, parent, false));
            default:
                return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_notify, parent, false));
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 0: {
                // Toggling the selection restarts the marquee
                View filePathText = ((HistoryViewHolder) viewHolder).filePathText;
                filePathText.setSelected(false);
                filePathText.setSelected(true);
                return;
            }
            default: {
                // The same off-then-on toggle as mode 0, applied to the description's enabled
                // state; the view ends enabled.
                View content = ((MessageViewHolder) viewHolder).content;
                content.setEnabled(false);
                content.setEnabled(true);
                return;
            }
        }
    }

    /**
     * History mode; activity stays null here until it is assigned.
     */
    public HistoryNotificationAdapter(List list) {
        this.mode = 0;
        this.items = list;
    }

    /**
     * Notification mode; the activity is kept for icon colors and is cast to LicenseActivity on
     * each bind.
     */
    public HistoryNotificationAdapter(LicenseActivity licenseActivity, List list) {
        this.mode = 1;
        this.activity = licenseActivity;
        this.items = list;
    }
}
