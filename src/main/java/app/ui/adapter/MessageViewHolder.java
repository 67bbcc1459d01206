/*
 * Caches the title, content, creation date and icon views of one message row. They are looked up
 * once when the holder is made, so binding code can set them directly.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import app.res.IdRes;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView content;

    @NonNull
    public final MaterialTextView createDate;
    @NonNull
    public final AppCompatImageView icon;

    /**
     * The four views are found by id inside the row passed in, and the holder keeps no other
     * state.
     */
    public MessageViewHolder(View v) {
        super(v);
        title = v.findViewById(IdRes.tvTitle);
        content = v.findViewById(IdRes.tvContent);
        createDate = v.findViewById(IdRes.tvCreateDate);
        icon = v.findViewById(IdRes.ivIcon);
    }
}
