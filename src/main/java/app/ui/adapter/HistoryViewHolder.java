/*
 * Holds the root and four text views of one history row, found once at inflation so
 * HistoryNotificationAdapter in mode 0 can rebind them without new lookups. The root carries the
 * row's click listener, and filePathText holds the scrolling file path.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView filePathText;
    public final LinearLayout root;
    public final AppCompatTextView sentCountText;
    public final AppCompatTextView templateText;
    public final AppCompatTextView timeSentText;

    public HistoryViewHolder(View view) {
        super(view);
        this.root = (LinearLayout) view.findViewById(IdRes.rootView);
        this.filePathText = (AppCompatTextView) view.findViewById(IdRes.tvFilePath);
        this.templateText = (AppCompatTextView) view.findViewById(IdRes.tvTemplate);
        this.sentCountText = (AppCompatTextView) view.findViewById(IdRes.tvSentCount);
        this.timeSentText = (AppCompatTextView) view.findViewById(IdRes.tvTimeSent);
    }
}
