/*
 * Holds the five views of one customer row, looked up once when the row is inflated so that each
 * rebind in CustomerAdapter reuses them. The casts require the row layout to give these ids to a
 * LinearLayout, an image button, two text views and a check box; any other widget type fails here
 * with ClassCastException.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public final class CustomerViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageButton deleteButton;
    public final AppCompatTextView nameText;
    public final AppCompatTextView phoneText;
    public final AppCompatCheckBox selectBox;
    public final LinearLayout root;

    public CustomerViewHolder(View view) {
        super(view);
        this.root = (LinearLayout) view.findViewById(IdRes.rootView);
        this.deleteButton = (AppCompatImageButton) view.findViewById(IdRes.btDelete);
        this.nameText = (AppCompatTextView) view.findViewById(IdRes.tvCustomerName);
        this.phoneText = (AppCompatTextView) view.findViewById(IdRes.tvPhoneNumber);
        this.selectBox = (AppCompatCheckBox) view.findViewById(IdRes.cbSelected);
    }
}
