/*
 * Takes the outcome of a notification load for ExportDialog. Kind 0 receives the loaded list and
 * switches the dialog between its placeholder layout and a RecyclerView filled by a new adapter.
 * Every other kind logs the error and shows a generic message. Through Action, run() asks the
 * presenter to load again, so one instance can be both the reload trigger and the handler for one
 * outcome.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DividerItemDecoration;
import app.ui.adapter.HistoryNotificationAdapter;

import com.selbevio.smss.data.api.LicenseNotification;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.LicenseActivity;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Result handler for the notification list, also usable as an action that reloads it. kind picks
 * the branch in accept().
 */
public final class LicenseNotificationCallback
        implements Consumer<Object>, Action {
    /**
     * Final and set once, so the branch an instance takes never changes; handling the other
     * outcome needs a second instance.
     */
    public final int kind;
    /**
     * Supplies the views cast in the success branch as well as showEmptyMessage and
     * loadNotifications; accept assumes its fields already hold those views.
     */
    public final ExportDialog presenter;

    public LicenseNotificationCallback(ExportDialog presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    /**
     * kind 0 expects a List of LicenseNotification, every other kind a Throwable. A result of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public final void accept(Object result) {
        // kind 0 receives the loaded notifications, the other kinds receive an error
        switch (kind) {
            case 0: {
                List<LicenseNotification> notifications = (List<LicenseNotification>) result;
                // The fields of the host are cast to the views this branch needs. If a field holds
                // another type, the cast throws before any visibility change.
                ExportDialog host = this.presenter;
                final LinearLayout emptyView = (LinearLayout) host.fileNameField;
                // The same activity is the Context for the adapter, the layout manager and the
                // divider below.
                final LicenseActivity activity = (LicenseActivity) host.defaultFileName;
                final RecyclerView listView = (RecyclerView) host.host;

                final LinearLayout syncLayout = (LinearLayout) host.exportButton;

                // Hidden before the empty check, so it is gone on both the empty path and the
                // filled path.
                syncLayout.setVisibility(View.GONE);
                // A null list is treated like an empty one. The method returns before any adapter
                // is built.
                if (notifications == null || notifications.isEmpty()) {
                    // Empty state: the placeholder layout is shown and the list hidden, the
                    // reverse of the visibilities set on the filled path.
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    return;
                }

                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // A new adapter and a new decoration are created on every kind 0 call.
                HistoryNotificationAdapter adapter = new HistoryNotificationAdapter(activity, notifications);

                listView.setLayoutManager(new LinearLayoutManager(activity));
                // setHasFixedSize tells RecyclerView that changes to the adapter's content do not
                // change the RecyclerView's own size.
                listView.setHasFixedSize(true);
                listView.setAdapter(adapter);

                DividerItemDecoration dividerDecoration = new DividerItemDecoration(activity);

                listView.addItemDecoration(dividerDecoration);
                break;
            }
            case 1: {
                // The error is logged before the message is shown, so it is recorded even if
                // showing the message throws.
                Throwable t = (Throwable) result;
                GlobalInfo.getInstance().logException(t);
                presenter.showEmptyMessage("Có lỗi xảy ra");
                break;
            }
            // Handled exactly like kind 1: the error is logged and the generic message is shown.
            default: {
                Throwable t = (Throwable) result;
                GlobalInfo.getInstance().logException(t);
                presenter.showEmptyMessage("Có lỗi xảy ra");
                break;
            }
        }
    }

    @Override
    public final void run() {
        // Only starts a reload through the presenter and touches neither the views nor kind; the
        // outcome arrives later by whatever path loadNotifications uses.
        presenter.loadNotifications();
    }
}
