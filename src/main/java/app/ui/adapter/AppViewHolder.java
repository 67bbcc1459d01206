/*
 * Holds the name, description and icon views of one app row so the adapter can fill them on each
 * bind without looking them up again.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import app.res.IdRes;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final MaterialTextView appName, appDesc;


    @NonNull
    public final AppCompatImageView icon;


    /**
     * Each child is found once by id in the item_app row that SimAppAdapter inflates for mode 0.
     */
    public AppViewHolder(View v) {
        super(v);
        appName = v.findViewById(IdRes.tvAppName);
        appDesc = v.findViewById(IdRes.tvAppDesc);
        icon = v.findViewById(IdRes.imgAppIcon);
    }
}
