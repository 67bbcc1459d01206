/*
 * Builds and drives two Android dialogs from one class, reusing its public fields by mode. In
 * export mode a text watcher keeps the preview in step with the file name field, and the export
 * button dismisses the dialog and hands the chosen name to HomeActivity as result 38. In list
 * mode, loadNotifications streams stored license notifications from the database on the io
 * scheduler into LicenseNotificationCallback on the main thread, updateNotifications writes items
 * back the same way, and showEmptyMessage swaps the list for the no-data layout. Both database
 * methods add their subscription to the CompositeDisposable held in presenter.
 */
package app.dialog;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.LicenseActivity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import binding.ClickBinder;
import app.session.LicenseNotificationDao;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;
import util.StringUtils;

/**
 * One class serves two dialogs, chosen by constructor: mode 0 is export, mode 1 is the
 * notification list. In mode 1, host holds the RecyclerView, fileNameField the no-data layout,
 * exportButton the loading layout, presenter a CompositeDisposable and defaultFileName the activity.
 */
public final class ExportDialog implements View.OnClickListener {
    /**
     * Typed as KeyEvent.Callback so it can hold either the HomeActivity or the RecyclerView; each
     * use casts it back to the type its mode implies.
     */
    public final KeyEvent.Callback host;
    public final Dialog dialog;
    public final AppCompatTextView messageView;
    public final View fileNameField;
    public final View exportButton;
    // 0: export dialog, 1: notification list dialog
    public final int mode;
    /**
     * In export mode this is read as a String placed before the file name in the preview; the
     * export constructor never sets it, so the owner must.
     */
    public Object presenter;
    /**
     * In export mode the name used whenever the field is blank, read as a String both in the
     * preview and in the export result.
     */
    public Object defaultFileName;

    public ExportDialog(HomeActivity activity, HomeActivity host) {
        this.mode = 0;
        this.host = host;
        this.dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutRes.dialog_export_excel);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final AppCompatImageView ivClose = dialog.findViewById(IdRes.ivClose);
        messageView = dialog.findViewById(IdRes.tvMessage);
        fileNameField = dialog.findViewById(IdRes.etFileName);
        exportButton = dialog.findViewById(IdRes.btExport);

        ((AppCompatEditText)fileNameField).addTextChangedListener(new ActionTextWatcher(this, 0));

        ClickBinder.bind(ivClose, this);
        ClickBinder.bind(exportButton, this);
    }

    public ExportDialog(LicenseActivity activity) {
        this.mode = 1;
        this.presenter = new CompositeDisposable();
        this.defaultFileName = activity;
        this.dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView( LayoutRes.dialog_notify);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final AppCompatImageView ivClose = dialog.findViewById(IdRes.ivClose);
        fileNameField = dialog.findViewById(IdRes.lnNoData);
        // Returning true consumes every touch on the no-data layout, so taps there are not passed
        // on to the views beneath it.
        fileNameField.setOnTouchListener((view, event) -> true);
        exportButton = dialog.findViewById(IdRes.llLoading);
        this.host = dialog.findViewById(IdRes.rcNotifyList);
        // In this mode messageView is the no-data text, which showEmptyMessage writes into.
        messageView = dialog.findViewById(IdRes.tvNoData);
        ClickBinder.bind(ivClose, this);
    }

    /**
     * Reads the DAO's observeAll Flowable on the io scheduler and delivers each emission on the
     * main thread to callback 0, with failures going to callback 1. Valid only in list mode, since
     * presenter is cast to CompositeDisposable. Each call adds another subscription, so calling it
     * twice leaves two live listeners until the group is disposed.
     */
    public void loadNotifications() {
        CompositeDisposable presenter = (CompositeDisposable) this.presenter;

        Flowable source = GlobalInfo.getInstance().database.licenseNotificationDao().observeAll();

        // run on io thread
        Scheduler ioScheduler = Schedulers.io();

        // switch to main thread
        source = source.subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread());

        // subscribe
        LicenseNotificationCallback tasksHandler = new LicenseNotificationCallback(this, 0);
        LicenseNotificationCallback errorHandler = new LicenseNotificationCallback(this, 1);
        Disposable subscriber = source.subscribe(tasksHandler, errorHandler);

        // track the subscription in the disposable group
        presenter.add(subscriber);
    }

    /**
     * Writes the given items (the same id replaces a stored one) on the io scheduler. Callback 2
     * handles completion and callback 3 handles errors, both on the main thread. The subscription
     * goes in the same group.
     */
    public void updateNotifications(List items) {
        CompositeDisposable presenter = (CompositeDisposable) this.presenter;

        LicenseNotificationDao notificationDao = GlobalInfo.getInstance().database.licenseNotificationDao();

        // ignoreElement drops the value insertAll emits and keeps only success or failure.
        Completable updaterResolver = notificationDao.insertAll(items).ignoreElement();
        updaterResolver = updaterResolver
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        LicenseNotificationCallback onUpdateFinished = new LicenseNotificationCallback(this, 2);
        LicenseNotificationCallback onError = new LicenseNotificationCallback(this, 3);

        presenter.add(updaterResolver.subscribe(onUpdateFinished, onError));

    }

    /**
     * Shows the no-data layout with the given text and hides both the list and the loading layout;
     * list mode only, as the casts assume those view types.
     */
    public void showEmptyMessage(String message) {
        ((LinearLayout)fileNameField).setVisibility(View.VISIBLE);
        ((RecyclerView)host).setVisibility(View.GONE);
        ((LinearLayout)exportButton).setVisibility(View.GONE);
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        // Every branch returns, so clicks never fall through; in list mode only the close icon
        // reacts.
        switch (this.mode) {
            case 0: {
                AppCompatEditText fileNameField = (AppCompatEditText) this.fileNameField;
                HomeActivity activity = (HomeActivity) this.host;
                if (v.getId() == IdRes.ivClose) {
                    if (this.dialog != null && dialog.isShowing()) {
                    	this.dialog.dismiss();
                    }
                } else if (v.getId() == ((AppCompatButton)exportButton).getId()) {
                    if (this.dialog != null && dialog.isShowing()) {
                    	this.dialog.dismiss();
                    }
                    // Result code 38 carries the typed name, or defaultFileName when the field is
                    // empty, so a blank field sends the default unchanged; the dialog is dismissed
                    // before the host is told.
                    activity.onResult(38,
                            !StringUtils.isEmpty(fileNameField.getText().toString()) ? fileNameField.getText().toString() : (String) defaultFileName
                    );
                }
                return;
            }
            default:{
                if (v.getId() == IdRes.ivClose) {
                    if (this.dialog != null && dialog.isShowing()) {
                    	this.dialog.dismiss();
                    }
                }
                return;
            }
        }
    }
}
