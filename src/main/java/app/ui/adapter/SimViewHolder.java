/*
 * Caches the views of one SIM row (carrier label, icon, checkbox and root layout), which
 * SimAppAdapter styles on bind and SimCheckListener updates when the check changes.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.res.IdRes;

import androidx.recyclerview.widget.RecyclerView;

public final class SimViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final AppCompatTextView operatorName;
    @NonNull
    public final AppCompatImageView operatorIcon;
    @NonNull
    public final MaterialCheckBox checkBox;
    /**
     * The root layout carries the row's click handler and, as its tag, the checked state as a
     * Boolean.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Each view is looked up once by id in the item_sim row that the adapter inflates.
     */
    public SimViewHolder(@NonNull android.view.View v) {
        super(v);
        rootView = v.findViewById(IdRes.rootView);
        operatorName = v.findViewById(IdRes.tvOperatorName);
        operatorIcon = v.findViewById(IdRes.ivOperatorIcon);
        checkBox = v.findViewById(IdRes.cbSelected);
    }

}
