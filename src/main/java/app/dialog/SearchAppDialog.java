/*
 * Builds one of two title-less, cancelable dialogs, chosen by the constructor and remembered in
 * kind: a search box for HomeActivity, or an app list with an empty-state view for
 * SettingActivity. Each constructor loads its own layout, keeps the main content view in
 * contentView and binds its buttons to this object. onClick branches on kind. Both variants close
 * on the close icon, and the search variant also sends the trimmed query to the host with code 36
 * and then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import binding.ClickBinder;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;

import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.SettingActivity;

public final class SearchAppDialog implements View.OnClickListener {
    // kind 1: search dialog of HomeActivity, kind 0: other-apps dialog of SettingActivity
    public final int kind;
    /**
     * In kind 1 this holds the host that receives the query. In kind 0 it holds the no-data view,
     * which onClick never reads for that kind.
     */
    public final KeyEvent.Callback activity;
    public final Dialog dialog;
    /**
     * The search field in kind 1 and the app list in kind 0. onClick casts it to AppCompatEditText
     * only in kind 1.
     */
    public final View contentView;

    public SearchAppDialog(HomeActivity activity, HomeActivity callback) {
        this.kind = 1;
        this.activity = callback;
        this.dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(LayoutRes.dialog_search);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);

        View searchInput = this.dialog.findViewById(IdRes.etSearch);
        this.contentView = searchInput;

        AppCompatImageView closeButton = this.dialog.findViewById(IdRes.ivClose);
        AppCompatButton confirmButton = this.dialog.findViewById(IdRes.btSearch);

        ClickBinder.bind(closeButton, this);
        ClickBinder.bind(confirmButton, this);
    }

    public SearchAppDialog(SettingActivity activity) {
        this.kind = 0;
        this.dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(LayoutRes.dialog_other_app);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);

        AppCompatImageView closeButton = this.dialog.findViewById(IdRes.ivClose);

        View listView = this.dialog.findViewById(IdRes.rcListApp);
        this.contentView = listView;

        View emptyView = this.dialog.findViewById(IdRes.lnNoData);
        this.activity = (KeyEvent.Callback) emptyView;

        // Only the close icon is bound here, so in kind 0 the only view that reaches onClick is
        // that icon.
        ClickBinder.bind(closeButton, this);
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                HomeActivity host = (HomeActivity) this.activity;

                int clickedId = view.getId();
                int closeButtonId = IdRes.ivClose;
                if (clickedId == closeButtonId) {
                    if (dialog == null || !dialog.isShowing()) {
                        break;
                    }
                    dialog.dismiss();
                } else {
                    clickedId = view.getId();
                    int searchButtonId = IdRes.btSearch;
                    if (clickedId != searchButtonId) {
                        break;
                    }
                    View searchInput = this.contentView;
                    AppCompatEditText etSearch = (AppCompatEditText) searchInput;
                    // Leading and trailing spaces are trimmed, so "  abc " is sent as "abc". A
                    // blank field is still sent, as an empty string.
                    String query = etSearch.getText().toString().trim();
                    host.onResult(36, query);
                    // The dismiss after onResult is skipped when the dialog is no longer showing.
                    if (dialog == null || !dialog.isShowing()) {
                        break;
                    }
                    dialog.dismiss();
                }
                break;
            }
            case 0: {
                int clickedId = view.getId();
                int closeButtonId = IdRes.ivClose;
                if (clickedId == closeButtonId) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                break;
            }
        }
    }
}
