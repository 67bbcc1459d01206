/*
 * Drives the home screen of an SMS sender. It holds the full customer list (allCustomers) and an
 * optional carrier-filtered subset (providerCustomers) chosen by a radio group, and shows
 * whichever one showingAll points at through customerAdapter. Lists come from a file through the
 * CustomerImporter presenter kept in helper, from the add/edit dialog, or from stored unsent
 * sessions, and most dialogs report back through onResult with an integer code. Code 28 hands
 * startSending a SubscriptionsMode: the selected customers are split across SIMs, grouped into
 * steps and streamed with the configured delay to the bound RunningService's sender. Each sent
 * customer returns through onCustomerEvent, which updates the list and the progress dialog and, at
 * the end, queues history, upload and message work. onCreate binds the service, registers
 * receivers, starts the session timer and schedules workers; onResume checks session expiry and
 * battery prompts; onDestroy releases what onCreate set up.
 */
package com.selbevio.smss.ui.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CustomerAdapter;

import app.dispatch.DispatchCallback;

import app.base.ActionClickListener;
import app.base.BaseActivity;
import app.base.ConfirmClickListener;
import app.base.HomeDialogClickListener;
import app.base.DismissClickListener;
import app.base.DialogActionListener;
import app.base.AppEventReceiver;
import app.base.HomeResultHandler;
import app.base.HomeScrollStateListener;
import app.base.HomeServiceConnection;
import app.base.HomeTouchListener;
import app.base.DeferredActionRunnable;
import app.base.IdMatchPredicate;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import callbacks.ErrorConsumer;

import checkbox.CheckAllListener;

import com.obsez.android.lib.filechooser.ChooserDialog;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.selbevio.smss.R;
import com.selbevio.smss.data.api.AppConfig;
import com.selbevio.smss.data.api.AppVersion;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.Notify;
import com.selbevio.smss.data.entities.Session;
import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.data.model.CustomerInfo;
import com.selbevio.smss.data.model.CustomerSubscription;
import com.selbevio.smss.data.model.CustomerSubscriptionMapper;
import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.data.model.PhoneNumber;
import com.selbevio.smss.data.model.SimSubscription;
import com.selbevio.smss.data.model.SubscriptionsMode;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.global.service.RunningService;
import com.selbevio.smss.global.worker.HistoryWorker;
import com.selbevio.smss.global.worker.MessageWorker;
import com.selbevio.smss.global.worker.NotificationWorker;
import com.selbevio.smss.global.worker.ServerTimeWorker;
import com.selbevio.smss.global.worker.TrialBlockWorker;
import com.selbevio.smss.global.worker.UpdateWorker;
import com.selbevio.smss.global.worker.UploadWorker;
import cn.iwgang.countdownview.CountdownView;

import common.AppUtils;

import consumers.SuccessConsumer;

import dao.SessionDao;

import de.hdodenhof.circleimageview.CircleImageView;

import dialog.ConsumeTouchListener;
import app.dialog.CustomerInfoDialog;
import app.dialog.ExportDialog;
import dialog.MessagePreviewDialog;
import app.dialog.MessageDialog;
import app.dialog.SendProgressDialog;
import app.dialog.QuantityDialog;
import app.dialog.ResultCallback;
import app.dialog.SearchAppDialog;
import app.dialog.SendSmsDialog;

import enums.Operator;
import enums.SimMode;

import event.AppEvent;

import binding.ClickBinder;

import app.customer.CustomerImporter;
import app.customer.ExportTask;
import app.customer.HomeResultConsumer;
import app.customer.ImportErrorNotifier;
import app.customer.SubscriptionDelayFunction;
import app.customer.SubscriptionSendConsumer;
import home.SmsSender;

import tasks.ImportTask;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import listener.ChooserListener;
import listener.SendListener;

import logging.ErrorLogger;

import presenter.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import posting.MessageDialogRunnable;

import com.securepreferences.SecurePreferences;

import app.prefs.AppSettings;

import storage.CopyHandler;

import app.core.ActionHolder;

import ui.HomeBackCallback;
import ui.ViewHelper;

import utils.HideViewListener;
import common.AppSession;
import app.util.SimUtils;
import util.StringUtils;

/**
 * Registers itself as the listener for its own views, dialogs, the file chooser and the send
 * pipeline, so the many callbacks below share the fields declared here rather than each keeping
 * its own state.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, ResultCallback, SendListener, DialogInterface.OnCancelListener,
        CompoundButton.OnCheckedChangeListener, View.OnLongClickListener, ChooserListener {
    public static final int INITIAL_STATE = 0;
    /**
     * confirmExit closes this popup, if it is showing, instead of asking to exit.
     */
    public SimpleTooltip popupMenu;
    public CircleImageView moreButton;
    public RadioGroup providerGroup;
    public HorizontalScrollView providerScroll;
    public MaterialRadioButton allRadio;
    public MaterialRadioButton viettelRadio;
    public MaterialRadioButton mobifoneRadio;
    public MaterialRadioButton vinaphoneRadio;
    public MaterialRadioButton vietnamobileRadio;
    public MaterialRadioButton gmobileRadio;
    public MaterialRadioButton otherRadio;
    public MaterialRadioButton itelRadio;
    public MaterialRadioButton localRadio;
    public MaterialRadioButton wintelRadio;
    public MaterialRadioButton saymeeRadio;
    /**
     * Created once in bindViews and reused for every run: startSending fills and shows it,
     * onCustomerEvent updates its percentage and count, and every stop path dismisses it.
     */
    public SendProgressDialog progressDialog;
    /**
     * Broadcast receivers, each an AppEventReceiver with its own code. They are created and
     * registered in onCreate and unregistered in onDestroy by the same route they were registered
     * by.
     */
    public AppEventReceiver fcmBlockReceiver;
    public AppEventReceiver updatedReceiver;
    public AppEventReceiver notificationReceiver;
    public AppEventReceiver simStateReceiver;
    public AppEventReceiver powerSaveReceiver;
    public MessagePreviewDialog infoDialog;
    public SendSmsDialog simDialog;
    public RelativeLayout rootLayout;
    /**
     * Created on first use by showCustomerDialog and reused afterwards with a new type and
     * customer.
     */
    public CustomerInfoDialog customerDialog;
    /**
     * Most readers check this for null before use. startSending does not, and relies on the send
     * button having checked serviceBound and runningService before the path that leads there.
     */
    public RunningService runningService;
    /**
     * fileUri and filePath describe the file the current list came from. They are cleared whenever
     * the list starts over from manual entry or stored sessions, and read when a finished run
     * queues the upload and history workers.
     */
    public Uri fileUri;
    public SearchAppDialog searchDialog;
    public ExportDialog exportDialog;
    public QuantityDialog quantityDialog;
    public AppEventReceiver finishReceiver;
    public AppCompatCheckBox selectAllCheckBox;
    public CopyHandler copyHandler;
    public LinearLayout emptyLayout;
    public AppCompatTextView notificationText;
    public CustomerAdapter customerAdapter;
    public Disposable sessionTimer;
    /**
     * The full customer list behind the All radio. onCustomersLoaded replaces the list object
     * itself with the loaded one.
     */
    public List allCustomers;
    /**
     * Customers of the checked carrier radio. It is cleared each time a carrier radio is checked
     * and refilled through the presenter.
     */
    public List providerCustomers;
    public RecyclerView customerList;
    /**
     * Template used for the next run. bindViews keeps it non-null by selecting the first stored
     * template when none is marked selected.
     */
    public Message selectedMessage;
    public ChooserDialog fileChooser;
    /**
     * Both launchers ask for READ_PHONE_STATE: the first before a send is confirmed, the second
     * before the SIM list is rebuilt. Their results reach HomeResultHandler with codes 0 and 1.
     */
    public final ActivityResultLauncher sendPermissionLauncher;
    public final ActivityResultLauncher simPermissionLauncher;
    /**
     * Counts type 3 EventBus events during a run. startSending resets it, and onEvent compares it
     * with getMaxErrors to stop the run.
     */
    public int failureCount;
    /**
     * True while the All radio is checked. Add, edit, select, export, send and the empty-state
     * checks all use it to pick allCustomers or providerCustomers.
     */
    public boolean showingAll;
    public String filePath;
    /**
     * Time of the last accepted click on the elapsedRealtime clock, for the 800 ms guard in
     * onClick.
     */
    public long lastClickTime;
    /**
     * Set by either button of the battery-optimization prompt (codes 31 and 32), so that prompt
     * does not come back while this instance lives; batteryPromptVisible stops onResume from
     * stacking a second copy.
     */
    public boolean batteryPromptAnswered;
    public boolean batteryPromptVisible;
    /**
     * Set when the power-save warning is shown and cleared by code 33, so the warning appears at
     * most once until that code resets it.
     */
    public boolean closeWarningShown;
    /**
     * onDestroy unbinds serviceConnection only when this is true, then resets it. The send button
     * and several stop paths also require it.
     */
    public boolean serviceBound;
    /**
     * Taken once at construction from AppSettings and used for the expiry label, the trial-only
     * worker and the upload rule.
     */
    public final License license;
    /**
     * Passed to bindService in onCreate and to unbindService in onDestroy.
     */
    public final HomeServiceConnection serviceConnection;
    /**
     * Results reach HomeResultHandler with code 2 for the document picker and code 3 for the
     * all-files access settings screen.
     */
    public final ActivityResultLauncher filePickerLauncher;
    public final ActivityResultLauncher manageStorageLauncher;
    /**
     * Cleared in onCreate. When onResume finds it true, the session is expired at once without
     * checking the clock.
     */
    public boolean sessionExpiredPending;
    /**
     * useNewPrefixes is the prefix mode passed to every carrier detection; lastPrefixMode is the
     * mode the list was last shown with, so onResume can tell when the setting changed.
     */
    public boolean useNewPrefixes;
    public boolean lastPrefixMode;

    /**
     * All four result launchers are registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity reaches STARTED; they cannot
     * move into a click handler. The HomeResultHandler code (0 to 3) tells the shared handler
     * which launcher answered.
     */
    public HomeActivity() {
        ActivityResultContracts.RequestMultiplePermissions sendContract = new ActivityResultContracts.RequestMultiplePermissions();
        sendPermissionLauncher = registerLauncher(new HomeResultHandler(this, 0), sendContract);
        ActivityResultContracts.RequestMultiplePermissions simContract = new ActivityResultContracts.RequestMultiplePermissions();
        simPermissionLauncher = registerLauncher(new HomeResultHandler(this, 1), simContract);
        failureCount = 0;
        showingAll = true;
        filePath = "";
        lastClickTime = 0L;
        batteryPromptAnswered = false;
        batteryPromptVisible = false;
        closeWarningShown = false;
        serviceBound = false;
        license = AppSettings.getInstance().getLicense();
        serviceConnection = new HomeServiceConnection(this);
        ActivityResultContracts.StartActivityForResult pickerContract = new ActivityResultContracts.StartActivityForResult();
        filePickerLauncher = registerLauncher(new HomeResultHandler(this, 2), pickerContract);
        ActivityResultContracts.StartActivityForResult storageContract = new ActivityResultContracts.StartActivityForResult();
        manageStorageLauncher = registerLauncher(new HomeResultHandler(this, 3), storageContract);
        sessionExpiredPending = false;
        // Both prefix fields start from the same setting, so onResume sees no change until the
        // setting itself differs.
        useNewPrefixes = AppSettings.getInstance().isNewPrefixes();
        lastPrefixMode = AppSettings.getInstance().isNewPrefixes();
    }

    /** registerForActivityResult with the callback first, as the constructor passes them. */
    public final ActivityResultLauncher registerLauncher(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * Shows the update banner while the stored notifyUpdated counter is at most 3 and raises the
     * counter on each showing. With a counter starting at 0, the banner appears on four calls
     * (counts 0, 1, 2 and 3) and is hidden from the fifth on. A read that throws is logged and
     * counted as 0.
     */
    public static void showUpdateNotice(HomeActivity activity, AppVersion version) {
        AppSettings settings = AppSettings.getInstance();
        int notifyCount;
        try {
            notifyCount = ((SecurePreferences) settings.preferences).getInt("notifyUpdated", 0);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            notifyCount = 0;
        }
        if (notifyCount <= 3) {
            AppSettings target = AppSettings.getInstance();
            AppSettings source = AppSettings.getInstance();
            int currentCount;
            try {
                // The counter is read again here instead of reusing notifyCount; this read also
                // falls back to 0 on failure before the raised value is stored.
                currentCount = ((SecurePreferences) source.preferences).getInt("notifyUpdated", 0);
            } catch (Exception ex) {
                ErrorLogger.log(ex);
                currentCount = 0;
            }
            target.setNotifyUpdated(currentCount + 1);
            Spanned spanned = Html.fromHtml("\u0110\u00e3 c\u00f3 b\u1ea3n c\u1eadp nh\u1eadt m\u1edbi "
                    + version.app_version + ". Nh\u1ea5n v\u00e0o \u0111\u00e2y \u0111\u1ec3 c\u1eadp nh\u1eadt");
            activity.notificationText.setText(spanned);
            // Selected so a marquee-ellipsized label can scroll its text.
            activity.notificationText.setSelected(true);
            View notice = activity.notificationText;
            // Fades in from fully transparent over 500 ms. The view's animator is reused, so the
            // null listener drops a HideViewListener left from an earlier fade-out that would
            // otherwise hide the banner again.
            notice.setAlpha(0.0F);
            notice.setVisibility(View.VISIBLE);
            notice.animate().alpha(1.0F).setDuration(500L).setListener(null);
            // The tag carries the AppVersion, so a tap on the banner (onClick, tvNotification) can
            // pass it to onResult code 15, which opens its url.
            activity.notificationText.setTag(version);
            activity.notificationText.setOnClickListener(activity);
            return;
        }
        // Past the limit, the banner is removed from the layout.
        activity.notificationText.setVisibility(View.GONE);
    }

    /**
     * Creates the export dialog on first use and reuses it afterwards. Each call sets the default
     * file name and folder, shows the target path ending in .xls, and empties the name field; the
     * dialog is shown only when it is not already on screen.
     */
    public static void showExportDialog(HomeActivity activity, String fileName, String folderPath) {
        if (activity.exportDialog == null) {
            activity.exportDialog = new ExportDialog(activity, activity);
        }
        ExportDialog dialog = activity.exportDialog;
        dialog.defaultFileName = fileName;
        dialog.presenter = folderPath;
        dialog.messageView.setText(Html.fromHtml(folderPath + File.separator + fileName + ".xls</font>"));
        ((AppCompatEditText) dialog.fileNameField).setText("");
        Dialog shownDialog = activity.exportDialog.dialog;
        if (shownDialog != null && !shownDialog.isShowing()) {
            shownDialog.show();
        }
    }

    /**
     * Creates the search dialog on first use. Before each showing the input's old error is
     * cleared; a dialog already on screen is left untouched.
     */
    public static void showSearchDialog(HomeActivity activity) {
        if (activity.searchDialog == null) {
            activity.searchDialog = new SearchAppDialog(activity, activity);
        }
        SearchAppDialog dialog = activity.searchDialog;
        Dialog shownDialog = dialog.dialog;
        if (shownDialog != null && !shownDialog.isShowing()) {
            ((AppCompatEditText) dialog.contentView).setError(null);
            shownDialog.show();
        }
    }

    /**
     * Queues one MessageWorker run carrying the count under INTENT_TOTAL_SENT, held until a
     * network is connected. The request is not unique, so every call adds another run;
     * onCustomerEvent calls this once a run completes, and code 18 calls it when the user stops
     * one.
     */
    public static void scheduleUpdateMessageWork(int totalSent) {
        LinkedHashMap values = new LinkedHashMap<>();
        values.put("INTENT_TOTAL_SENT", totalSent);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MessageWorker.class);
        builder.addTag("UpdateMessageWorker");
        Data inputData = new Data.Builder().putAll(values).build();
        builder.setInputData(inputData);
        NetworkType networkType = NetworkType.CONNECTED;
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType).build();
        builder.setConstraints(constraints);
        OneTimeWorkRequest request = builder.build();
        WorkManager.getInstance(GlobalInfo.getInstance()).enqueue(request);
    }

    /**
     * Queues one NotificationWorker run that waits for a network; onCreate uses it only when
     * update checks are off and event reminders are on.
     */
    public static void scheduleNotificationWork() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NotificationWorker.class);
        builder.addTag("NotificationWorker");
        NetworkType networkType = NetworkType.CONNECTED;
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType).build();
        builder.setConstraints(constraints);
        OneTimeWorkRequest request = builder.build();
        WorkManager.getInstance(GlobalInfo.getInstance()).enqueue(request);
    }

    /**
     * helper, declared in BaseActivity, is cast to CustomerImporter all through this class, so it
     * must be set to one here.
     */
    @Override
    public final void initViews() {
        helper = new CustomerImporter(4, false);
    }

    /**
     * Runs inside setContentView (onCreate), so the views exist here.
     */
    @Override
    public final void bindViews() {
        // Local copy of the license for the expiry label below; a null license or an unparsable
        // date falls into the catch.
        License license = this.license;
        rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        this.notificationText = (AppCompatTextView) findViewById(R.id.tvNotification);
        // Header labels are selected so their marquee text can scroll; the provider header also
        // gets this class as click listener.
        View ispHeader = (AppCompatTextView) findViewById(R.id.tvISPHeader);
        ispHeader.setSelected(true);
        ispHeader.setOnClickListener(this);
        findViewById(R.id.tvCustomerNameHeader).setSelected(true);
        findViewById(R.id.tvPhoneNumberHeader).setSelected(true);
        findViewById(R.id.tvSelect).setSelected(true);
        findViewById(R.id.tvDelete).setSelected(true);
        (progressDialog = new SendProgressDialog(this)).activity = this;
        (emptyLayout = (LinearLayout) findViewById(R.id.llNoContent)).setVisibility(View.GONE);
        emptyLayout.setOnTouchListener(new ConsumeTouchListener(2));
        // Radio buttons for the All view and each carrier. bindViews attaches onCheckedChanged to
        // all of them near its end, after the lists and adapter exist.
        providerGroup = (RadioGroup) findViewById(R.id.rgProvider);
        providerScroll = (HorizontalScrollView) findViewById(R.id.hsvProvider);
        allRadio = (MaterialRadioButton) findViewById(R.id.rdAll);
        viettelRadio = (MaterialRadioButton) findViewById(R.id.rdViettel);
        mobifoneRadio = (MaterialRadioButton) findViewById(R.id.rdMobifone);
        vinaphoneRadio = (MaterialRadioButton) findViewById(R.id.rdVinaphone);
        vietnamobileRadio = (MaterialRadioButton) findViewById(R.id.rdVietnamobile);
        gmobileRadio = (MaterialRadioButton) findViewById(R.id.rdGmobile);
        otherRadio = (MaterialRadioButton) findViewById(R.id.rdOther);
        itelRadio = (MaterialRadioButton) findViewById(R.id.rdItel);
        localRadio = (MaterialRadioButton) findViewById(R.id.rdLocal);
        wintelRadio = (MaterialRadioButton) findViewById(R.id.rdWintel);
        saymeeRadio = (MaterialRadioButton) findViewById(R.id.rdSaymee);
        AppCompatTextView copyrightText = (AppCompatTextView) findViewById(R.id.tvCopyright);
        copyrightText.setOnClickListener(this);
        moreButton = (CircleImageView) findViewById(R.id.ivMore);
        View exportButton = (CircleImageView) findViewById(R.id.ivExport);
        View searchButton = (CircleImageView) findViewById(R.id.ivSearch);
        View settingButton = (CircleImageView) findViewById(R.id.ivSetting);
        // ActionClickListener codes 0 to 3 route the more, setting, export and search buttons.
        moreButton.setOnClickListener(new ActionClickListener(this, 0));
        settingButton.setOnClickListener(new ActionClickListener(this, 1));
        exportButton.setOnClickListener(new ActionClickListener(this, 2));
        searchButton.setOnClickListener(new ActionClickListener(this, 3));
        // A stored delay of -1 is written back under "delay" as the string "-1"; this store keeps
        // numbers as strings, as the other writes in this class do.
        int delay = AppSettings.getInstance().getDelay();
        if (delay == -1) {
            SecurePreferences preferences = (SecurePreferences) AppSettings.getInstance().preferences;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("delay", Integer.toString(delay));
            editor.apply();
        }
        // Below Android 11 the chooser dialog is built now, so the open-file button can show it at
        // once; logPermission rebuilds it after storage permission is granted.
        initFileChooser();
        // Both lists must exist before the adapter wraps allCustomers and before any radio fires
        // onCheckedChanged.
        allCustomers = new ArrayList<>();
        providerCustomers = new ArrayList<>();
        ClickBinder.bind((FloatingActionButton) findViewById(R.id.fabMessage), this);
        ClickBinder.bind((FloatingActionButton) findViewById(R.id.fabAddContact), this);
        AppCompatButton deleteAllButton = (AppCompatButton) findViewById(R.id.btDeleteAll);
        AppCompatButton sendButton = (AppCompatButton) findViewById(R.id.btSendMessage);
        AppCompatButton openFileButton = (AppCompatButton) findViewById(R.id.btOpenFile);
        (customerList = (RecyclerView) findViewById(R.id.recyclerPhone)).getViewTreeObserver()
                .addOnScrollChangedListener(new HomeScrollStateListener(this));
        // Scroll changes of the list go to HomeScrollStateListener and touches to
        // HomeTouchListener code 0; setProviderEnabled is the method they can use to disable the
        // filters during scrolling.
        customerList.setOnTouchListener(new HomeTouchListener(this, 0));
        (customerAdapter = new CustomerAdapter(this, allCustomers)).homeActivity = this;
        // Vertical, and the layout is not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Vertical and not reversed. Fixed size tells RecyclerView that item changes do not resize
        // the list view itself, so it can skip a full layout on updates.
        customerList.setLayoutManager(manager);
        customerList.setHasFixedSize(true);
        customerList.setAdapter(customerAdapter);
        (selectAllCheckBox = (AppCompatCheckBox) findViewById(R.id.cbCheckAll)).setOnTouchListener(new HomeTouchListener(this, 1));
        // A long press on select-all opens the quantity dialog through onLongClick; its touches go
        // to HomeTouchListener code 1.
        selectAllCheckBox.setOnLongClickListener(this);
        // Kept invisible rather than gone until a list is loaded, so its layout space stays
        // reserved.
        customerList.setVisibility(View.INVISIBLE);
        try {
            copyrightText.setSelected(true);
            // The license date has a T between date and time; replacing it with a space makes it
            // fit the SimpleDateFormat held by ActionHolder. Field 10 is Calendar.HOUR, so seven
            // hours are added before display, and trial licenses get their own prefix. Any
            // failure, including a null license or date, shows the template title string instead.
            Calendar expireDate = ActionHolder.parseCalendar(license.expire_date.replace("T", " "), (SimpleDateFormat) ActionHolder.getInstance().second);
            expireDate.add(10, 7);
            String expireText = "H\u1ebft h\u1ea1n ng\u00e0y " + ActionHolder.formatDateTime(expireDate);
            copyrightText.setText(license.is_trial ? "H\u1ebft h\u1ea1n d\u00f9ng th\u1eed ng\u00e0y " + ActionHolder.formatDateTime(expireDate) : expireText);
        } catch (Exception ex) {
            copyrightText.setText(R.string.text_template_title);
        }
        // The list starts empty, so the empty-state panel is shown and the list hidden until a
        // load fills it.
        emptyLayout.setVisibility(View.VISIBLE);
        customerList.setVisibility(View.INVISIBLE);
        ClickBinder.bind(sendButton, this);
        ClickBinder.bind(openFileButton, this);
        ClickBinder.bind(deleteAllButton, this);
        // The template store must hold nine slots. If it is null, empty or shorter than nine, it
        // is replaced by nine blank templates numbered 1 to 9 with the first selected; a store of
        // five templates is thus discarded, not padded.
        ArrayList messages = AppSettings.getMessageStore().getSms();
        if (messages == null || messages.isEmpty() || messages.size() < 9) {
            messages = new ArrayList<>();
            for (int index = 0; index < 9; index++) {
                messages.add(new Message(index + 1, "", index == 0));
            }
            AppSettings.getMessageStore().setSms(messages);
        }
        // The first template marked selected wins; later ones marked selected are ignored here.
        for (Message message : (ArrayList<Message>) messages) {
            if (message.isSelected()) {
                selectedMessage = message;
                break;
            }
        }
        // No template was marked selected, so the first is selected, the others cleared, and the
        // store saved, leaving selectedMessage non-null for the rest of this class.
        if (selectedMessage == null) {
            for (int index = 0; index < messages.size(); index++) {
                ((Message) messages.get(index)).setSelected(index == 0);
            }
            selectedMessage = (Message) messages.get(0);
            AppSettings.getMessageStore().setSms(messages);
        }
        // Select-all changes go to CheckAllListener code 1.
        selectAllCheckBox.setOnCheckedChangeListener(new CheckAllListener(this, 1));
        selectAllCheckBox.setSelected(true);
        // Listeners are attached before All is checked, so the setChecked at the end runs
        // onCheckedChanged (when All was not already checked) against the still-empty list:
        // select-all is cleared and every label reset.
        allRadio.setOnCheckedChangeListener(this);
        viettelRadio.setOnCheckedChangeListener(this);
        mobifoneRadio.setOnCheckedChangeListener(this);
        vinaphoneRadio.setOnCheckedChangeListener(this);
        vietnamobileRadio.setOnCheckedChangeListener(this);
        gmobileRadio.setOnCheckedChangeListener(this);
        otherRadio.setOnCheckedChangeListener(this);
        itelRadio.setOnCheckedChangeListener(this);
        localRadio.setOnCheckedChangeListener(this);
        wintelRadio.setOnCheckedChangeListener(this);
        saymeeRadio.setOnCheckedChangeListener(this);
        allRadio.setChecked(true);
    }

    /**
     * Called by BaseActivity with the outcome of a permission request. A grant rebuilds the file
     * chooser; a refusal shows a rationale chosen by version: API 33 and up, API 30 to 32, or
     * older. Each dialog uses the same string as title and message.
     */
    @Override
    public final void logPermission(boolean granted) {
        super.logPermission(granted);
        if (granted) {
            initFileChooser();
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            showPermissionDialog(this, getResources().getString(R.string.permission_rationale_all_rejected_13),
                    getResources().getString(R.string.permission_rationale_all_rejected_13));
            return;
        }
        if (sdk > Build.VERSION_CODES.Q) {
            showPermissionDialog(this, getResources().getString(R.string.permission_rationale_all_rejected_10),
                    getResources().getString(R.string.permission_rationale_all_rejected_10));
            return;
        }
        showPermissionDialog(this, getResources().getString(R.string.permission_rationale_all_rejected),
                getResources().getString(R.string.permission_rationale_all_rejected));
    }

    /**
     * Called once for each customer the sender reports. It posts a notification, marks the
     * customer sent in the session table, removes it from the shown list and updates the progress
     * dialog; total is the run size, and the remaining count is the adapter's still-selected
     * customers. It touches views, so it must run on the main thread.
     */
    @Override
    public final void onCustomerEvent(int total, Customer customer, int notificationId, String title, String content) {
        Context context = GlobalInfo.getInstance();
        String ticker = context.getResources().getString(R.string.action_notify);
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        style.addLine(content);
        // Channel id and name come from AppSession; every customer notification uses the same
        // channel.
        String channelId = AppSession.channelId;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(ticker);
        // Neither auto-cancelled nor ongoing, and with a null content intent, so a tap opens
        // nothing and the user removes it by swiping.
        builder.setAutoCancel(false);
        builder.setOngoing(false);
        builder.setStyle(style);
        builder.setLargeIcon(largeIcon);
        builder.setContentIntent(null);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Vibration and sound follow the user's settings at the time of each notification; on API
        // 26 and up the channel settings below govern instead of these builder calls.
        if (AppSettings.getInstance().isVibrate()) {
            builder.setVibrate(new long[]{1000L});
        }
        if (AppSettings.getInstance().isSound()) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
            builder.setPriority(3);
        }
        Notification notification = builder.build();
        // The shared NotificationManager is created lazily on first use and then kept in
        // AppSession.
        if (AppSession.notificationManager == null) {
            AppSession.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The channel is created on every call. Creating a channel that already exists is allowed,
        // but the system keeps the existing channel's sound and vibration, so later changes to
        // those settings do not reach a channel made earlier.
        if (sdk >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, AppSession.channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(AppSettings.getInstance().isVibrate());
            channel.enableLights(true);
            channel.setShowBadge(true);
            if (AppSettings.getInstance().isVibrate()) {
                channel.setVibrationPattern(new long[]{1000L});
            }
            if (AppSettings.getInstance().isSound()) {
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            }
            AppSession.notificationManager.createNotificationChannel(channel);
        }
        // Each notificationId is one slot: a repeated id replaces the earlier notification instead
        // of adding another.
        AppSession.notificationManager.notify(notificationId, notification);
        // The customer's session row is marked sent by phone number on an io thread. The outcome
        // goes to SuccessConsumer and ErrorConsumer, the subscription is kept in the presenter's
        // disposables, and the list update below does not wait for it.
        BasePresenter homePresenter = helper;
        String phoneNumber = customer.phoneNumber;
        homePresenter.disposables
                .add(GlobalInfo.getInstance().database.sessionDao().markSent(phoneNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessConsumer(19), new ErrorConsumer(17)));
        int remaining;
        // In the All view only the adapter drops the customer. In a carrier view it is removed
        // from allCustomers as well as from the adapter, so it does not come back when All is
        // checked again. remaining is the number of customers still selected.
        if (showingAll) {
            customerAdapter.remove(customer);
            remaining = ((ArrayList) customerAdapter.getSelected()).size();
            // The All radio shows the remaining count in red only while it is the checked radio.
            if (providerGroup.getCheckedRadioButtonId() == R.id.rdAll) {
                MaterialRadioButton button = allRadio;
                ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                        new Object[]{getResources().getString(R.string.text_all), remaining}, button);
            }
        } else {
            allCustomers.remove(customer);
            customerAdapter.remove(customer);
            remaining = ((ArrayList) customerAdapter.getSelected()).size();
            updateCheckedRadioCount(remaining);
        }
        // sent is derived from what is still selected: with total 10 and 3 still selected, sent is
        // 7 and the percentage 7 * 100 / 10 = 70. Integer division rounds down, so 1 of 3 shows
        // 33, and a total of 0 shows 0 instead of dividing by zero.
        int sent = total - remaining;
        SendProgressDialog dialog = progressDialog;
        dialog.value = sent;
        int percent;
        if (total > 0) {
            percent = sent * 100 / total;
        } else {
            percent = 0;
        }
        dialog.progressBar.setProgress(percent);
        dialog.percentLabel.setText(String.format(Locale.getDefault(), "%d%% tr\u00ean t\u1ed5ng s\u1ed1 %d/%d kh\u00e1ch h\u00e0ng",
                Integer.valueOf(percent), Integer.valueOf(sent), Integer.valueOf(total)));
        // The run continues while customers remain selected and sent has not reached total. If the
        // send limit and auto-stop are both on and a positive limit has been reached, the run is
        // stopped early: with a limit of 50 and 200 selected, it stops after the 50th, leaves 150
        // selected and skips the finishing steps below.
        if (sent != total && !((ArrayList) customerAdapter.getSelected()).isEmpty()) {
            if (AppSettings.getInstance().isLimitEnabled() && AppSettings.getInstance().isAutoStop()
                    && AppSettings.getInstance().getSendLimit() > 0 && AppSettings.getInstance().getSendLimit() <= sent) {
                RunningService service = this.runningService;
                if (service != null) {
                    service.stopSending();
                }
                progressDialog.dismiss();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Reports how many customers were sent before the limit stopped the run.
                Snackbar snackbar = Snackbar.make(rootLayout,
                        String.format(Locale.getDefault(), "\u0110\u00e3 g\u1eedi %d kh\u00e1ch h\u00e0ng",
                        Integer.valueOf(sent)), Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(R.id.snackBarAnchor);
                snackbar.show();
                return;
            }
        } else {
            // FLAG_KEEP_SCREEN_ON is set when sending starts (code 28) and cleared once
            // the run ends here.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The run is complete: the checked radio's count is removed from its label, and the
            // service is told it no longer runs, but only while it is bound.
            resetCheckedRadioLabel();
            if (serviceBound) {
                RunningService service = this.runningService;
                if (service != null) {
                    service.running = false;
                }
            }
            // The message worker gets total, the size of the run as passed in.
            scheduleUpdateMessageWork(total);
            // The source file is uploaded only when all of these hold: useBackupServer is off, the
            // backup_server preference is off (also on a read failure), a file path is known, the
            // file is within the configured upload size (100 when no AppConfig is stored, in
            // AppUtils's units), isEnableFileUpload is on (default true, also on a read failure),
            // and the license exists and is not a trial.
            boolean skipUpload = GlobalInfo.getInstance().useBackupServer;
            if (!skipUpload) {
                AppSettings settings = AppSettings.getInstance();
                boolean backupServer;
                try {
                    backupServer = ((SecurePreferences) settings.preferences).getBoolean("backup_server", false);
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                    backupServer = false;
                }
                if (!backupServer && !StringUtils.isEmpty(filePath)) {
                    String path = filePath;
                    if (AppUtils.isFileSizeAllowed(AppSettings.getInstance().getAppConfig() == null ? 100L : AppSettings.getInstance().getAppConfig().getUploadFileSize(), path)) {
                        AppSettings uploadSettings = AppSettings.getInstance();
                        boolean uploadEnabled;
                        try {
                            uploadEnabled = ((SecurePreferences) uploadSettings.preferences).getBoolean("isEnableFileUpload", true);
                        } catch (Exception ex) {
                            ErrorLogger.log(ex);
                            uploadEnabled = true;
                        }
                        if (uploadEnabled) {
                            License license = this.license;
                            if (license != null && !license.is_trial) {
                                // importFile clears fileUri, so a path from the chooser dialog is
                                // uploaded without a URI; the URI is added only when one is known.
                                LinkedHashMap values = new LinkedHashMap<>();
                                values.put("INTENT_FILE_PATH", filePath);
                                Uri uri = this.fileUri;
                                if (uri != null && !StringUtils.isEmpty(uri.toString())) {
                                    values.put("INTENT_FILE_URI", this.fileUri.toString());
                                }
                                OneTimeWorkRequest.Builder uploadBuilder = new OneTimeWorkRequest.Builder(UploadWorker.class);
                                uploadBuilder.addTag("UploadWorker");
                                Data inputData = new Data.Builder().putAll(values).build();
                                uploadBuilder.setInputData(inputData);
                                NetworkType networkType = NetworkType.CONNECTED;
                                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType).build();
                                uploadBuilder.setConstraints(constraints);
                                OneTimeWorkRequest request = uploadBuilder.build();
                                WorkManager.getInstance(GlobalInfo.getInstance()).enqueue(request);
                            }
                        }
                    }
                }
            }
            // A history record is queued only for a non-empty run. INTENT_TEMPLATE is the selected
            // template's id or, with multi-template on and at least two non-blank templates, all
            // their ids joined: templates 1, 3 and 4 filled gives "1, 3, 4". The worker needs no
            // network but waits while storage is low.
            if (total > 0) {
                LinkedHashMap values = new LinkedHashMap<>();
                values.put("INTENT_ACTION", 1);
                values.put("INTENT_FILE_PATH", filePath);
                values.put("INTENT_SMS", selectedMessage.getMessage());
                String templateId = String.valueOf(selectedMessage.getTemplateId());
                ArrayList messages = AppSettings.getMessageStore().getSms();
                ArrayList templateIds = new ArrayList<>();
                if (messages != null && !messages.isEmpty()) {
                    for (Message message : (ArrayList<Message>) messages) {
                        if (!StringUtils.isEmpty(message.getMessage())) {
                            templateIds.add(String.valueOf(message.getTemplateId()));
                        }
                    }
                }
                values.put("INTENT_TEMPLATE", AppSettings.getInstance().isMultiTemplate() && templateIds.size() > 1 ? TextUtils.join(", ", templateIds) : templateId);
                values.put("INTENT_SENT_COUNT", total);
                OneTimeWorkRequest.Builder historyBuilder = new OneTimeWorkRequest.Builder(HistoryWorker.class);
                historyBuilder.addTag("InsertHistoryWorker");
                Data inputData = new Data.Builder().putAll(values).build();
                historyBuilder.setInputData(inputData);
                NetworkType networkType = NetworkType.NOT_REQUIRED;
                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType).setRequiresStorageNotLow(true).build();
                historyBuilder.setConstraints(constraints);
                OneTimeWorkRequest request = historyBuilder.build();
                WorkManager.getInstance(GlobalInfo.getInstance()).enqueue(request);
            }
            // Cleanup after a completed run: progress closed, presenter state cleared, select-all
            // unchecked, then the empty-state panel shows the sent count for a list that is now
            // empty.
            progressDialog.dismiss();
            ((CustomerImporter) helper).clear();
            selectAllCheckBox.setChecked(false);
            if (showingAll) {
                if (allCustomers.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                            .setText(String.format(StringUtils.getString(R.string.TEXT_SENT), Integer.valueOf(total)));
                }
                ((CustomerImporter) helper).loadSubscriptionCounts();
            } else if (providerCustomers.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                        .setText(String.format(StringUtils.getString(R.string.TEXT_SENT), Integer.valueOf(total)));
                // From a carrier view, the counts are reloaded only when the master list is empty
                // too.
                if (allCustomers.isEmpty()) {
                    ((CustomerImporter) helper).loadSubscriptionCounts();
                }
            }
        }
    }

    /**
     * A back press first closes an open popup menu. Only a press with no popup showing asks to
     * exit.
     */
    public final void confirmExit() {
        SimpleTooltip popup = popupMenu;
        if (popup != null) {
            if (popup.isShowing()) {
                popupMenu.dismiss();
                return;
            }
        }
        // The confirm button goes to DialogActionListener code 2; cancel goes to
        // DismissClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(getResources().getString(R.string.exit_app_message));
        builder.setPositiveButton(R.string.ok, new DialogActionListener(this, 2));
        builder.setNegativeButton(R.string.cancel, new DismissClickListener(10));
        builder.create().show();
    }

    /**
     * Central handler for dialog and listener results. action is the code the caller was given,
     * and the type of value depends on it: CustomerInfo for 10, AppVersion for 15 and 26, Integer
     * for 18 and 37, String for 36, 38 and 42, Notify for 27, SubscriptionsMode for 28, Message
     * for 29 and 47. Unknown codes are ignored.
     */
    @Override
    public final void onResult(int action, Object value) {
        switch (action) {
            // Add or edit from the customer dialog. A null customer does nothing beyond hiding the
            // keyboard.
            case 10:
                {
                    AppUtils.hideKeyboard(this);
                    CustomerInfo info = (CustomerInfo) value;
                    Customer customer = info.getCustomer();
                    if (customer != null) {
                        if (emptyLayout.getVisibility() == View.VISIBLE) {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        // When the shown list is empty, the new entry starts a list that no longer
                        // comes from the last file, so the path and URI are cleared and a later
                        // run will neither upload nor log that file.
                        if (showingAll) {
                            if (this.allCustomers.isEmpty()) {
                                filePath = "";
                                this.fileUri = null;
                            }
                        } else if (this.providerCustomers.isEmpty()) {
                            filePath = "";
                            this.fileUri = null;
                        }
                        // A new or edited customer takes the current select-all state.
                        customer.isSelected = selectAllCheckBox.isChecked();
                        // Membership is checked in allCustomers with Customer's equals, so editing
                        // an existing customer takes the update branch even from a carrier view.
                        boolean contains = this.allCustomers.contains(customer);
                        if (!contains) {
                            customerList.setVisibility(View.VISIBLE);
                            // A new customer goes to the top of the master list whatever radio is
                            // checked.
                            this.allCustomers.add(0, customer);
                            if (showingAll) {
                                MaterialRadioButton button = allRadio;
                                ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                        new Object[]{getResources().getString(R.string.text_all), this.allCustomers.size()}, button);
                                customerAdapter.setData(this.allCustomers);
                            } else {
                                // In a carrier view the customer joins the filtered list too only
                                // when its detected carrier matches the checked radio; otherwise
                                // it stays in allCustomers alone and appears once All or its own
                                // carrier is checked.
                                int checkedRadioButtonId = providerGroup.getCheckedRadioButtonId();
                                if (checkedRadioButtonId == R.id.rdViettel) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.VIETTEL) {
                                        this.providerCustomers.add(0, customer);
                                        MaterialRadioButton button = viettelRadio;
                                        ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                                new Object[]{getResources().getString(R.string.text_viettel),
                                                this.providerCustomers.size()}, button);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdMobifone) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.MOBIPHONE) {
                                        this.providerCustomers.add(0, customer);
                                        MaterialRadioButton button = mobifoneRadio;
                                        ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                                new Object[]{getResources().getString(R.string.text_mobifone),
                                                this.providerCustomers.size()}, button);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdVinaphone) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.VINAPHONE) {
                                        this.providerCustomers.add(0, customer);
                                        MaterialRadioButton button = vinaphoneRadio;
                                        ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                                new Object[]{getResources().getString(R.string.text_vinaphone),
                                                this.providerCustomers.size()}, button);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdVietnamobile) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.VIETNAMMOBILE) {
                                        this.providerCustomers.add(0, customer);
                                        MaterialRadioButton button = vietnamobileRadio;
                                        ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                                new Object[]{getResources().getString(R.string.text_vietnamobile),
                                                this.providerCustomers.size()}, button);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdGmobile) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.GMOBILE) {
                                        this.providerCustomers.add(0, customer);
                                        MaterialRadioButton button = gmobileRadio;
                                        ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                                new Object[]{getResources().getString(R.string.text_gmobile),
                                                this.providerCustomers.size()}, button);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdItel) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.ITEL) {
                                        this.providerCustomers.add(0, customer);
                                        MaterialRadioButton button = itelRadio;
                                        ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                                new Object[]{getResources().getString(R.string.text_itel), this.providerCustomers.size()},
                                                button);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdLocal) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.LOCAL) {
                                        this.providerCustomers.add(0, customer);
                                        MaterialRadioButton button = localRadio;
                                        ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                                new Object[]{getResources().getString(R.string.text_local), this.providerCustomers.size()},
                                                button);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdWintel) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.WINTEL) {
                                        this.providerCustomers.add(0, customer);
                                        MaterialRadioButton button = wintelRadio;
                                        ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                                new Object[]{getResources().getString(R.string.text_wintel), this.providerCustomers.size()},
                                                button);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdSaymee) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.SAYMEE) {
                                        this.providerCustomers.add(0, customer);
                                        MaterialRadioButton button = saymeeRadio;
                                        ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                                new Object[]{getResources().getString(R.string.text_saymee), this.providerCustomers.size()},
                                                button);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdOther
                                        && StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) == Operator.OTHER) {
                                    this.providerCustomers.add(0, customer);
                                    MaterialRadioButton button = otherRadio;
                                    ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                                            new Object[]{getResources().getString(R.string.text_other), this.providerCustomers.size()},
                                            button);
                                }
                                // The adapter is pointed at the filtered list whether or not the
                                // customer was added to it.
                                customerAdapter.setData(this.providerCustomers);
                            }
                            Snackbar snackbar = Snackbar.make(rootLayout,
                                    "\u0110\u00e3 th\u00eam kh\u00e1ch h\u00e0ng " + customer.phoneNumber, Snackbar.LENGTH_LONG);
                            snackbar.setAnchorView(R.id.snackBarAnchor);
                            snackbar.show();
                        } else {
                            // Update path: position comes from the CustomerInfo and indexes the
                            // list currently shown.
                            int position = info.getPosition();
                            if (showingAll) {
                                customerAdapter.updateItem(position, customer);
                            } else {
                                // In a carrier view, an edit that moves the number to another
                                // carrier removes the row from the filtered list; if that empties
                                // the list, the empty state is shown and the radio's count
                                // removed. An edit that keeps the carrier just updates the row.
                                // allCustomers keeps the customer either way.
                                int checkedRadioButtonId = providerGroup.getCheckedRadioButtonId();
                                if (checkedRadioButtonId == R.id.rdViettel) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.VIETTEL) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            viettelRadio.setText(getResources().getString(R.string.text_viettel));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdMobifone) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.MOBIPHONE) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            mobifoneRadio.setText(getResources().getString(R.string.text_mobifone));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdVinaphone) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.VINAPHONE) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            vinaphoneRadio.setText(getResources().getString(R.string.text_vinaphone));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdVietnamobile) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.VIETNAMMOBILE) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            vietnamobileRadio.setText(getResources().getString(R.string.text_vietnamobile));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdGmobile) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.GMOBILE) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            gmobileRadio.setText(getResources().getString(R.string.text_gmobile));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdItel) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.ITEL) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            itelRadio.setText(getResources().getString(R.string.text_itel));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdLocal) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.LOCAL) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            localRadio.setText(getResources().getString(R.string.text_local));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdWintel) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.WINTEL) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            wintelRadio.setText(getResources().getString(R.string.text_wintel));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdSaymee) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.SAYMEE) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            saymeeRadio.setText(getResources().getString(R.string.text_saymee));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                } else if (checkedRadioButtonId == R.id.rdOther) {
                                    if (StringUtils.detectCarrier(customer.phoneNumber, useNewPrefixes) != Operator.OTHER) {
                                        this.providerCustomers.remove(position);
                                        if (this.providerCustomers.isEmpty()) {
                                            selectAllCheckBox.setChecked(false);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData))
                                                    .setText(StringUtils.getString(R.string.text_no_data));
                                            otherRadio.setText(getResources().getString(R.string.text_other));
                                        }
                                    } else {
                                        customerAdapter.updateItem(position, customer);
                                    }
                                }
                                customerAdapter.setData(this.providerCustomers);
                            }
                            Snackbar snackbar = Snackbar.make(rootLayout, "C\u1eadp nh\u1eadt th\u00f4ng tin th\u00e0nh c\u00f4ng", Snackbar.LENGTH_LONG);
                            snackbar.setAnchorView(R.id.snackBarAnchor);
                            snackbar.show();
                        }
                        // Remembers up to three recent numbers. With nothing stored, a new record
                        // gets phoneNo1 and the method returns. Otherwise the first empty slot of
                        // phoneNo1 and phoneNo2 is filled, and when both are full phoneNo3 is
                        // overwritten, so adding A, B, C, then D leaves A, B, D.
                        PhoneNumber number = AppSettings.getInstance().getPhoneNumber();
                        if (number == null) {
                            PhoneNumber created = new PhoneNumber();
                            created.phoneNo1 = customer.phoneNumber;
                            AppSettings.getInstance().setPhoneNumber(created);
                            return;
                        }
                        if (StringUtils.isEmpty(number.phoneNo1)) {
                            number.phoneNo1 = customer.phoneNumber;
                        } else if (StringUtils.isEmpty(number.phoneNo2)) {
                            number.phoneNo2 = customer.phoneNumber;
                        } else {
                            number.phoneNo3 = customer.phoneNumber;
                        }
                        AppSettings.getInstance().setPhoneNumber(number);
                    }
                    break;
                }
            // Opens a page for the id from getZaloId with an ACTION_VIEW intent; if starting it
            // throws, the same address goes to AppUtils.openUrl.
            case 13:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://zalo.me/" + AppSettings.getInstance().getZaloId())));
                    return;
                } catch (Exception ex) {
                    GlobalInfo.logException(ex);
                    AppUtils.openUrl(this, "https://zalo.me/" + AppSettings.getInstance().getZaloId());
                    break;
                }
            // A tap on the update banner: it fades out over 500 ms with HideViewListener attached,
            // and the version's url opens when it has one.
            case 15:
                {
                    View notice = this.notificationText;
                    notice.setAlpha(1.0F);
                    notice.animate().alpha(0.0F).setDuration(500L).setListener(new HideViewListener(notice, 0));
                    String url = ((AppVersion) value).url;
                    if (!StringUtils.isEmpty(url)) {
                        AppUtils.openUrl(this, url);
                        return;
                    }
                    break;
                }
            // Code 16 opens the template editor; the send warnings offer it as their edit choice.
            case 16:
                showMessageDialog();
                return;
            // Stop requested during a run: the message worker is queued with the count passed in,
            // the service stops sending if bound, and the progress dialog closes.
            case 18:
                scheduleUpdateMessageWork((Integer) value);
                if (serviceBound) {
                    RunningService service = this.runningService;
                    if (service != null) {
                        service.stopSending();
                    }
                }
                progressDialog.dismiss();
                return;
            case 20:
                AppSettings.getInstance().setShowReminder(false);
                return;
            // Restore from stored sessions: the list will no longer match a file, so path and URI
            // are cleared. Unsent rows are read on a computation thread, and rows and errors reach
            // HomeResultConsumer codes 6 and 7 on the main thread.
            case 21:
                {
                    showLoading();
                    filePath = "";
                    this.fileUri = null;
                    CustomerImporter homePresenter = (CustomerImporter) helper;
                    CompositeDisposable disposables = homePresenter.disposables;
                    Flowable source = GlobalInfo.getInstance().database.sessionDao().observeUnsent();
                    Scheduler scheduler = Schedulers.computation();
                    Flowable observed = source.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
                    HomeResultConsumer onNext = new HomeResultConsumer(homePresenter, 6);
                    HomeResultConsumer onError = new HomeResultConsumer(homePresenter, 7);
                    Disposable subscriber = observed.subscribe(onNext, onError);
                    disposables.add(subscriber);
                    return;
                }
            // Code 25, the continue choice of the placeholder warning, goes on to the permission
            // check and confirmation.
            case 25:
                checkPermissionAndConfirmSend();
                return;
            // After the version's url is opened (when it has one), the activity finishes.
            case 26:
                {
                    String url = ((AppVersion) value).url;
                    if (!StringUtils.isEmpty(url)) {
                        AppUtils.openUrl(this, url);
                    }
                    finishSafely();
                    return;
                }
            // Counts received notifications in notification_times and keeps the latest Notify as
            // JSON under notification, both written as strings.
            case 27:
                {
                    AppSettings settings = AppSettings.getInstance();
                    int times = AppSettings.getInstance().getNotificationTimes() + 1;
                    SecurePreferences preferences = (SecurePreferences) settings.preferences;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("notification_times", Integer.toString(times));
                    editor.apply();
                    AppSettings notifySettings = AppSettings.getInstance();
                    Notify notify = (Notify) value;
                    SecurePreferences notifyPreferences = (SecurePreferences) notifySettings.preferences;
                    SharedPreferences.Editor notifyEditor = notifyPreferences.edit();
                    String json = GlobalInfo.getInstance().gson.toJson(notify);
                    notifyEditor.putString("notification", json);
                    notifyEditor.apply();
                    return;
                }
            // The screen stays on for the run; onCustomerEvent, onMessage and the error events of
            // onEvent clear the flag.
            case 28:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                startSending((SubscriptionsMode) value);
                return;
            // A saved template becomes the one used for the next run.
            case 29:
                {
                    selectedMessage = (Message) value;
                    AppUtils.hideKeyboard(this);
                    Snackbar snackbar = Snackbar.make(rootLayout, "\u0110\u00e3 l\u01b0u m\u1eabu tin", Snackbar.LENGTH_LONG);
                    snackbar.setAnchorView(R.id.snackBarAnchor);
                    snackbar.show();
                    return;
                }
            // Either answer to the battery prompt marks it answered, so onResume does not ask
            // again while this instance lives. The allow choice also opens the system request to
            // ignore battery optimizations for this package through settingsLauncher from
            // BaseActivity.
            case 31:
                this.batteryPromptAnswered = true;
                batteryPromptVisible = false;
                return;
            case 32:
                this.batteryPromptAnswered = true;
                batteryPromptVisible = false;
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    settingsLauncher.launch(intent);
                    break;
                } catch (ActivityNotFoundException ex) {
                    GlobalInfo.logException(ex);
                    break;
                }
            case 33:
                this.closeWarningShown = false;
                return;
            // Export by name: an empty name does nothing. Otherwise the shown list goes to
            // processRecords with the loading view on, or a no-data snackbar appears when that
            // list is empty.
            case 36:
                {
                    String name = (String) value;
                    if (!StringUtils.isEmpty(name)) {
                        if (showingAll) {
                            if (!this.allCustomers.isEmpty()) {
                                showLoading();
                                ((CustomerImporter) helper).processRecords(name, this.allCustomers);
                                return;
                            }
                            Snackbar snackbar = Snackbar.make(rootLayout, getResources().getString(R.string.text_no_data), Snackbar.LENGTH_LONG);
                            snackbar.setAnchorView(R.id.snackBarAnchor);
                            snackbar.show();
                            return;
                        }
                        if (!this.providerCustomers.isEmpty()) {
                            showLoading();
                            ((CustomerImporter) helper).processRecords(name, this.providerCustomers);
                            return;
                        }
                        Snackbar snackbar = Snackbar.make(rootLayout, getResources().getString(R.string.text_no_data), Snackbar.LENGTH_LONG);
                        snackbar.setAnchorView(R.id.snackBarAnchor);
                        snackbar.show();
                        return;
                    }
                    break;
                }
            // Selects the first count customers of the shown list. Select-all is unchecked first,
            // which fires its listener before the flags below are set, and is checked again only
            // when count equals the list size. With 10 customers and count 4, rows 0 to 3 are
            // selected and 4 to 9 cleared. A count of 0 or less, or above the list size, changes
            // no flags.
            case 37:
                try {
                    Integer count = (Integer) value;
                    int intValue = count;
                    selectAllCheckBox.setChecked(false);
                    if (showingAll) {
                        List customers = this.allCustomers;
                        if (customers != null && !customers.isEmpty() && intValue > 0 && this.allCustomers.size() >= intValue) {
                            for (int index = 0; index < this.allCustomers.size(); index++) {
                                ((Customer) this.allCustomers.get(index)).isSelected = index <= intValue - 1;
                            }
                            if (this.allCustomers.size() == intValue) {
                                selectAllCheckBox.setChecked(true);
                            }
                            customerAdapter.setData(this.allCustomers);
                            Snackbar snackbar = Snackbar.make(rootLayout,
                                    String.format(Locale.getDefault(), "\u0110\u00e3 ch\u1ecdn %d kh\u00e1ch h\u00e0ng",
                                    count), Snackbar.LENGTH_SHORT);
                            snackbar.setAnchorView(R.id.snackBarAnchor);
                            snackbar.show();
                            return;
                        }
                        break;
                    }
                    List customers = this.providerCustomers;
                    if (customers != null && !customers.isEmpty() && intValue > 0 && this.providerCustomers.size() >= intValue) {
                        for (int index = 0; index < this.providerCustomers.size(); index++) {
                            ((Customer) this.providerCustomers.get(index)).isSelected = index <= intValue - 1;
                        }
                        if (this.providerCustomers.size() == intValue) {
                            selectAllCheckBox.setChecked(true);
                        }
                        customerAdapter.setData(this.providerCustomers);
                        Snackbar snackbar = Snackbar.make(rootLayout,
                                String.format(Locale.getDefault(), "\u0110\u00e3 ch\u1ecdn %d kh\u00e1ch h\u00e0ng",
                                count), Snackbar.LENGTH_SHORT);
                        snackbar.setAnchorView(R.id.snackBarAnchor);
                        snackbar.show();
                        return;
                    }
                    break;
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                    break;
                }
            // Backup: the default name is today's date, an underscore and the current millis, and
            // it becomes the file name when the user gave none. ExportTask runs on io;
            // DispatchCallback code 7 reports success and HomeResultConsumer code 1 reports
            // errors, both on the main thread.
            case 38:
                {
                    showProgress("\u0110ang sao l\u01b0u d\u1eef li\u1ec7u");
                    String backupName = (String) value;
                    CustomerImporter homePresenter = (CustomerImporter) helper;
                    List customers = showingAll ? this.allCustomers : this.providerCustomers;
                    long currentTimeMillis = System.currentTimeMillis();
                    String defaultName = ActionHolder.formatToday() + "_" + currentTimeMillis;
                    if (StringUtils.isEmpty(backupName)) {
                        backupName = defaultName;
                    }
                    ExportTask callable = new ExportTask(homePresenter, defaultName, customers, backupName);
                    DispatchCallback onSuccess = new DispatchCallback(homePresenter, backupName, 7);
                    Completable single = Completable.fromAction(callable);
                    CompositeDisposable disposables = homePresenter.disposables;
                    Completable scheduled = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    HomeResultConsumer onError = new HomeResultConsumer(homePresenter, 1);
                    Disposable observer = scheduled.subscribe(onSuccess, onError);
                    disposables.add(observer);
                    return;
                }
            // Passes the package name and the value to AppUtils.openAppPage, then finishes.
            case 42:
                AppUtils.openAppPage(this, getPackageName(), (String) value);
                finishSafely();
                return;
            case 45:
                finishSafely();
                return;
            // Like code 29, but without the confirmation snackbar.
            case 47:
                AppUtils.hideKeyboard(this);
                selectedMessage = (Message) value;
                return;
            default:
                break;
        }
    }

    /**
     * Builds the chooser dialog only below Android 11. From Android 11 on, onClick uses all-files
     * access and the document picker instead, and fileChooser stays null.
     */
    public final void initFileChooser() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ChooserDialog chooser;
            TypedValue value = new TypedValue();
            // Use the theme's file chooser style when defined, otherwise the default one
            if (!getTheme().resolveAttribute(R.attr.fileChooserStyle, value, true)) {
                chooser = new ChooserDialog(this, R.style.FileChooserStyle);
            } else {
                chooser = new ChooserDialog(this, value.resourceId);
            }
            // Only xlsx, xls and csv files are listed; a choice goes to this class as
            // ChooserListener and a cancel to onCancel.
            String[] extensions = {"xlsx", "xls", "csv"};
            chooser.withFilter(false, false, extensions);
            chooser.withChosenListener(this);
            int titleRes = R.string.chooser_title;
            int cancelRes = R.string.cancel;
            chooser.withResources(titleRes, -1, cancelRes);
            chooser.withOnCancelListener(this);
            chooser.build();
            fileChooser = chooser;
        }
    }

    @Override
    public final void onResult(Object value) {}

    /**
     * Enables or disables every filter radio and the select-all box together; onCustomersLoaded
     * re-enables them after a load.
     */
    public final void setFilterEnabled(boolean enabled) {
        allRadio.setEnabled(enabled);
        viettelRadio.setEnabled(enabled);
        mobifoneRadio.setEnabled(enabled);
        vinaphoneRadio.setEnabled(enabled);
        vietnamobileRadio.setEnabled(enabled);
        gmobileRadio.setEnabled(enabled);
        otherRadio.setEnabled(enabled);
        itelRadio.setEnabled(enabled);
        localRadio.setEnabled(enabled);
        wintelRadio.setEnabled(enabled);
        saymeeRadio.setEnabled(enabled);
        selectAllCheckBox.setEnabled(enabled);
    }

    /**
     * SendListener callback that only shows and logs a fixed message about invalid template
     * content; the run itself is not stopped here.
     */
    @Override
    public final void onFinished() {
        GlobalInfo.logMessage("N\u1ed9i dung tin nh\u1eafn kh\u00f4ng h\u1ee3p l\u1ec7 vui l\u00f2ng ki\u1ec3m tra l\u1ea1i");
        Toast.makeText(this,
                "N\u1ed9i dung tin nh\u1eafn kh\u00f4ng h\u1ee3p l\u1ec7 vui l\u00f2ng ki\u1ec3m tra l\u1ea1i", Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Writes count in red after the checked radio's label, in the same HTML form used elsewhere.
     * With no radio checked, the group returns -1 and nothing changes.
     */
    public final void updateCheckedRadioCount(int count) {
        int checkedRadioButtonId = providerGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rdAll) {
            MaterialRadioButton button = allRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_all), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdViettel) {
            MaterialRadioButton button = viettelRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_viettel), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdMobifone) {
            MaterialRadioButton button = mobifoneRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_mobifone), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdVinaphone) {
            MaterialRadioButton button = vinaphoneRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_vinaphone), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdVietnamobile) {
            MaterialRadioButton button = vietnamobileRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_vietnamobile), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdGmobile) {
            MaterialRadioButton button = gmobileRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_gmobile), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdOther) {
            MaterialRadioButton button = otherRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_other), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdItel) {
            MaterialRadioButton button = itelRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_itel), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdLocal) {
            MaterialRadioButton button = localRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_local), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdWintel) {
            MaterialRadioButton button = wintelRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_wintel), count}, button);
            return;
        }
        if (checkedRadioButtonId == R.id.rdSaymee) {
            MaterialRadioButton button = saymeeRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_saymee), count}, button);
        }
    }

    /**
     * SendListener callback for a failure message: stops the service's sending, shows and logs the
     * message, closes the progress dialog and releases the keep-screen-on flag. Unlike code 18, it
     * does not check serviceBound and queues no message work.
     */
    @Override
    public final void onMessage(String message) {
        RunningService service = this.runningService;
        if (service != null) {
            service.stopSending();
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        GlobalInfo.logMessage(message);
    }

    /**
     * Takes a path from the chooser dialog. The path is kept for upload and history, and the URI
     * cleared. A file within the import size (512 without an AppConfig, in AppUtils's units) is
     * parsed in the background by ImportTask into the customers list, which ImportErrorNotifier
     * then receives; a larger file gets a message giving the limit. An empty path only shows a
     * snackbar.
     */
    public final void importFile(String path) {
        if (!StringUtils.isEmpty(path)) {
            filePath = path;
            fileUri = null;
            AppConfig config = AppSettings.getInstance().getAppConfig();
            long defaultSize = 512L;
            if (AppUtils.isFileSizeAllowed(config == null ? defaultSize : config.getImportFileSize(), path)) {
                showLoading();
                CustomerImporter homePresenter = (CustomerImporter) helper;
                ArrayList customers = new ArrayList<>();
                // The callable fills the customer list, which is then handed to ImportErrorNotifier.
                homePresenter.runInBackground(new ImportTask(3, homePresenter, path, customers), new ImportErrorNotifier(homePresenter, customers, 0));
                return;
            }
            showMessage("\u1ee8ng d\u1ee5ng cho ph\u00e9p nh\u1eadp d\u1eef li\u1ec7u kh\u00e1ch h\u00e0ng t\u1eeb t\u1ec7p tin c\u00f3 dung l\u01b0\u1ee3ng t\u1ed1i \u0111a "
                    + AppUtils.formatFileSize(config != null ? config.getImportFileSize() : defaultSize)
                    + " b\u1ea1n h\u00e3y \u0111i\u1ec1u ch\u1ec9nh k\u00edch th\u01b0\u1edbc t\u1ec7p tin v\u00e0 th\u1eed l\u1ea1i sau.");
            return;
        }
        Snackbar snackbar = Snackbar.make(rootLayout, "Kh\u00f4ng th\u1ec3 ch\u1ecdn t\u1ec7p tin", Snackbar.LENGTH_LONG);
        snackbar.setAction("OK", null);
        snackbar.setAnchorView(R.id.snackBarAnchor);
        snackbar.show();
    }

    /**
     * Replaces the current list with a loaded one; when the list came back empty and error is set,
     * the no-data snackbar gets an action that shows the error. Presenter state and both lists are
     * cleared first, All is checked and select-all turned on.
     */
    public final void onCustomersLoaded(String error, ArrayList customers) {
        hideLoading();
        ((CustomerImporter) helper).clear();
        providerCustomers.clear();
        this.allCustomers.clear();
        // If All was already checked this fires no change event; otherwise onCheckedChanged sees
        // the just-cleared master list and resets the labels.
        allRadio.setChecked(true);
        selectAllCheckBox.setChecked(true);
        if (customers.isEmpty()) {
            if (StringUtils.isEmpty(error)) {
                Snackbar snackbar = Snackbar.make(rootLayout, getResources().getString(R.string.text_no_data), Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(R.id.snackBarAnchor);
                snackbar.show();
            } else {
                Snackbar snackbar = Snackbar.make(rootLayout, getResources().getString(R.string.text_no_data), Snackbar.LENGTH_LONG);
                ViewGroup snackbarView = (ViewGroup) snackbar.getView();
                ((SnackbarContentLayout) snackbarView.getChildAt(0)).getMessageView().setMaxLines(1);
                int color = getColor(R.color.colorActive);
                ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(color);
                snackbar.setAction("Xem l\u1ed7i", view -> showMessage(error));
                snackbar.setAnchorView(R.id.snackBarAnchor);
                snackbar.show();
            }
        } else if (customers.size() >= 3) {
            PhoneNumber number = new PhoneNumber(((Customer) customers.get(0)).phoneNumber, ((Customer) customers.get(1)).phoneNumber,
                    ((Customer) customers.get(2)).phoneNumber);
            AppSettings.getInstance().setPhoneNumber(number);
        } else if (customers.size() == 2) {
            PhoneNumber number = new PhoneNumber();
            number.phoneNo1 = ((Customer) customers.get(0)).phoneNumber;
            number.phoneNo2 = ((Customer) customers.get(1)).phoneNumber;
            AppSettings.getInstance().setPhoneNumber(number);
        } else {
            PhoneNumber number = new PhoneNumber();
            number.phoneNo1 = ((Customer) customers.get(0)).phoneNumber;
            AppSettings.getInstance().setPhoneNumber(number);
        }
        // The loaded list object itself becomes allCustomers, so the caller must not keep changing
        // it.
        showingAll = true;
        this.allCustomers = customers;
        customerList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        CustomerAdapter adapter = this.customerAdapter;
        // The adapter is created here only if none exists yet.
        if (adapter == null) {
            CustomerAdapter created = new CustomerAdapter(this, this.allCustomers);
            this.customerAdapter = created;
            created.homeActivity = this;
            customerList.setAdapter(created);
        } else {
            adapter.setData(this.allCustomers);
        }
        setFilterEnabled(true);
        if (this.allCustomers.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
            selectAllCheckBox.setChecked(false);
            allRadio.setText(getResources().getString(R.string.text_all));
        } else {
            MaterialRadioButton button = allRadio;
            ViewHelper.setCountText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                    new Object[]{getResources().getString(R.string.text_all), this.allCustomers.size()}, button);
        }
        MaterialRadioButton button = allRadio;
        // Posted to the carrier scroll view, so DeferredActionRunnable runs for the All radio
        // after the current layout pass.
        providerScroll.post(new DeferredActionRunnable(this, button, 0));
    }

    /**
     * Shows the no-data panel and clears select-all when the shown list is empty, then resets the
     * checked radio's label in every case.
     */
    public final void checkEmptyState() {
        if (showingAll) {
            if (allCustomers.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
            }
        } else if (providerCustomers.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
            selectAllCheckBox.setChecked(false);
        }
        resetCheckedRadioLabel();
    }

    /**
     * Tries OPEN_DOCUMENT, then OPEN_DOCUMENT_TREE, then GET_CONTENT, each limited to spreadsheet
     * and CSV MIME types, moving on only when no activity handles the previous one; if none does,
     * a snackbar says the picker cannot open. Every launch goes through filePickerLauncher,
     * HomeResultHandler code 2.
     */
    public final void openFilePicker() {
        ActivityResultLauncher launcher = this.filePickerLauncher;
        String[] mimeTypes = {"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-excel",
                "application/x-csv", "application/csv", "text/csv", "text/comma-separated-values",
                "text/tab-separated-values", "text/x-comma-separated-values"};
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            // The type is any file and EXTRA_MIME_TYPES narrows it, since a single setType cannot
            // list several types.
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
            Intent.createChooser(intent, "Ch\u1ecdn t\u1ec7p tin");
            launcher.launch(intent);
            return;
        } catch (ActivityNotFoundException ex) {
            GlobalInfo.logException(ex);
            try {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                Intent.createChooser(intent, "Ch\u1ecdn t\u1ec7p tin");
                launcher.launch(intent);
            } catch (ActivityNotFoundException treeEx) {
                GlobalInfo.logException(treeEx);
                try {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                    Intent.createChooser(intent, "Ch\u1ecdn t\u1ec7p tin");
                    launcher.launch(intent);
                } catch (ActivityNotFoundException contentEx) {
                    GlobalInfo.logException(contentEx);
                    Snackbar snackbar = Snackbar.make(rootLayout, "Kh\u00f4ng th\u1ec3 m\u1edf tr\u00ecnh ch\u1ecdn t\u1ec7p tin", Snackbar.LENGTH_LONG);
                    snackbar.setAction("OK", null);
                    snackbar.setAnchorView(R.id.snackBarAnchor);
                    snackbar.show();
                }
            }
            return;
        }
    }

    /**
     * Order matters: notification 19 is cancelled and the expiry notice posted before the message
     * and the finish broadcast. Other screens close on that broadcast, then this activity finishes.
     * The message includes the configured session hours.
     */
    public final void handleSessionExpired() {
        // The message ends with the configured session length in hours, taken from getSessionHours
        // at the time of expiry.
        String message = String.format(Locale.getDefault(), "%s (%d gi\u1edd tr\u01b0\u1edbc)",
                "Phi\u00ean l\u00e0m vi\u1ec7c \u0111\u00e3 h\u1ebft h\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i",
                Integer.valueOf(AppSettings.getInstance().getSessionHours()));
        AppSession.expire(19);
        GlobalInfo.getInstance().notifySessionExpired();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        sendFinishBroadcast();
        finishSafely();
    }

    /**
     * Cancelling the chooser cancels the dialog interface; nothing else is reset.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.cancel();
    }

    /**
     * Only the radio that became checked acts; the unchecked event the RadioGroup sends for the
     * previous radio is ignored. All sets showingAll and refilters the master list with
     * Operator.ALL; a carrier radio clears providerCustomers and asks the presenter to filter
     * allCustomers for that carrier with the current prefix mode. The filtered result arrives
     * outside this method, with the loading view shown meanwhile. With an empty master list
     * nothing is filtered: select-all is unchecked, the no-data text set and every label reset.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            int id = button.getId();
            // All does not clear providerCustomers; only the carrier radios do.
            if (id == R.id.rdAll) {
                showingAll = true;
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.ALL, useNewPrefixes);
                    return;
                }
                selectAllCheckBox.setChecked(false);
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdViettel) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.VIETTEL, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdMobifone) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.MOBIPHONE, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdVinaphone) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.VINAPHONE, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdVietnamobile) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.VIETNAMMOBILE, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdGmobile) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.GMOBILE, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdOther) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.OTHER, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdItel) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.ITEL, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdLocal) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.LOCAL, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdWintel) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.WINTEL, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
                return;
            }
            if (id == R.id.rdSaymee) {
                showingAll = false;
                providerCustomers.clear();
                if (!allCustomers.isEmpty()) {
                    showLoading();
                    ((CustomerImporter) helper).filterAndSave(allCustomers, Operator.SAYMEE, useNewPrefixes);
                    return;
                }
                ((AppCompatTextView) emptyLayout.findViewById(R.id.tvNoData)).setText(StringUtils.getString(R.string.text_no_data));
                selectAllCheckBox.setChecked(false);
                resetRadioLabels();
            }
        }
    }

    /**
     * Handles the buttons bound in bindViews. A click counts only when at least 800 ms have passed
     * since the last accepted one: after a click accepted at 1000, one at 1500 is dropped and one
     * at 1850 passes, because only accepted clicks move lastClickTime.
     */
    @Override
    public void onClick(View view) {
        // Ignore clicks that follow each other within 800 ms
        if (SystemClock.elapsedRealtime() - lastClickTime >= 800L) {
            lastClickTime = SystemClock.elapsedRealtime();
            int id = view.getId();
            // From Android 11, without all-files access, the settings screen for it opens through
            // manageStorageLauncher (code 3), falling back to the document picker if that screen
            // is missing; with access, the picker opens directly. Older versions show the prebuilt
            // chooser, or a snackbar when it was not built.
            if (id == R.id.btOpenFile) {
                AppUtils.hideKeyboard(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                    Uri.parse("package:com.example.smss"));
                            manageStorageLauncher.launch(intent);
                            return;
                        } catch (ActivityNotFoundException ex) {
                            openFilePicker();
                            return;
                        }
                    }
                    openFilePicker();
                    return;
                }
                ChooserDialog chooser = this.fileChooser;
                if (chooser != null) {
                    chooser.show();
                    return;
                }
                Snackbar snackbar = Snackbar.make(rootLayout, "Kh\u00f4ng th\u1ec3 m\u1edf tr\u00ecnh ch\u1ecdn t\u1ec7p tin", Snackbar.LENGTH_LONG);
                snackbar.setAction("OK", null);
                snackbar.setAnchorView(R.id.snackBarAnchor);
                snackbar.show();
                return;
            }
            String hint = "Vui l\u00f2ng ch\u1ecdn kh\u00e1ch h\u00e0ng";
            // Send needs the service bound and connected, at least one selected customer and a
            // non-blank template. A template containing none of the listed three-letter
            // placeholders, in all lower or all upper case, first gets a warning whose choices are
            // edit (code 16) and continue (code 25); mixed case such as Xxx is not matched. A
            // template with any of them goes straight to the permission check.
            if (id == R.id.btSendMessage) {
                AppUtils.hideKeyboard(this);
                if (serviceBound && runningService != null) {
                    if (!((ArrayList) customerAdapter.getSelected()).isEmpty()) {
                        Message current = this.selectedMessage;
                        if (current != null && !StringUtils.isEmpty(current.getMessage())) {
                            String message = this.selectedMessage.getMessage();
                            if (!message.contains("xxx".toLowerCase()) && !message.contains("yyy".toLowerCase())
                                    && !message.contains("zzz".toLowerCase()) && !message.contains("ttt".toLowerCase())
                                    && !message.contains("www".toLowerCase()) && !message.contains("uuu".toLowerCase())
                                    && !message.contains("vvv".toLowerCase()) && !message.contains("rrr".toLowerCase())
                                    && !message.contains("xxx".toUpperCase()) && !message.contains("yyy".toUpperCase())
                                    && !message.contains("zzz".toUpperCase()) && !message.contains("ttt".toUpperCase())
                                    && !message.contains("www".toUpperCase()) && !message.contains("uuu".toUpperCase())
                                    && !message.contains("vvv".toUpperCase()) && !message.contains("rrr".toUpperCase())) {
                                showChoiceDialog(this, "C\u1ea3nh b\u00e1o n\u1ed9i dung", "S\u1eeda m\u1eabu tin", 16,
                                        "Ti\u1ebfp t\u1ee5c", 25,
                                        "Tin nh\u1eafn m\u1eabu kh\u00f4ng ch\u1ee9a c\u00e1c k\u00ed t\u1ef1 thay th\u1ebf trong n\u1ed9i dung n\u1ebfu ti\u1ebfp t\u1ee5c g\u1eedi tin nh\u1eafn nh\u00e0 m\u1ea1ng c\u00f3 th\u1ec3 \u0111\u01b0a sim c\u1ee7a b\u1ea1n v\u00e0o danh s\u00e1ch theo d\u00f5i ch\u1eb7n nh\u1eafn tin. B\u1ea1n v\u1eabn mu\u1ed1n ti\u1ebfp t\u1ee5c g\u1eedi tin nh\u1eafn?");
                                return;
                            }
                            checkPermissionAndConfirmSend();
                            return;
                        }
                        // A blank or missing template gets a notice tied to code 16, the template
                        // editor.
                        showConfirmDialog(16, this, getString(R.string.text_enter_template),
                                "B\u1ea1n ch\u01b0a nh\u1eadp tin nh\u1eafn m\u1eabu. \u0110\u1ec3 g\u1eedi tin nh\u1eafn b\u1ea1n h\u00e3y t\u1ea1o m\u1eabu tin v\u00e0 ki\u1ec3m tra n\u1ed9i dung tin nh\u1eafn m\u1eabu tr\u01b0\u1edbc khi g\u1eedi.");
                        return;
                    }
                    // Nothing selected: the snackbar asks to select customers, or says there is no
                    // data when the shown list is empty.
                    if (showingAll) {
                        List customers = this.allCustomers;
                        if (customers == null || customers.isEmpty()) {
                            hint = getResources().getString(R.string.text_no_data);
                        }
                    } else {
                        List customers = this.providerCustomers;
                        if (customers == null || customers.isEmpty()) {
                            hint = getResources().getString(R.string.text_no_data);
                        }
                    }
                    Snackbar snackbar = Snackbar.make(view, hint, Snackbar.LENGTH_LONG);
                    snackbar.setAnchorView(R.id.snackBarAnchor);
                    snackbar.setAnchorView(R.id.snackBarAnchor);
                    snackbar.show();
                    return;
                }
                // Without a bound service no run can start; the message includes the support phone
                // from settings.
                showMessage("Kh\u00f4ng th\u1ec3 g\u1eedi tin nh\u1eafn l\u00fac n\u00e0y, d\u1ecbch v\u1ee5 nh\u1eafn tin ch\u01b0a ho\u1ea1t \u0111\u1ed9ng b\u1ea1n vui l\u00f2ng th\u1eed l\u1ea1i sau ho\u1eb7c li\u00ean h\u1ec7 Zalo "
                        + AppSettings.getInstance().getSupportPhone() + " \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u1ed7 tr\u1ee3.");
                return;
            }
            // The same selection rules as send apply to delete: a non-empty selection goes to the
            // confirmation, an empty one gets the snackbar.
            if (id == R.id.btDeleteAll) {
                AppUtils.hideKeyboard(this);
                ArrayList selected = (ArrayList) customerAdapter.getSelected();
                // The confirmation is not cancellable, so only its two buttons close it. The
                // selected list is handed to HomeDialogClickListener as captured here.
                if (!selected.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("X\u00f3a kh\u00e1ch h\u00e0ng");
                    builder.setMessage("B\u1ea1n c\u00f3 mu\u1ed1n x\u00f3a danh s\u00e1ch " + selected.size()
                            + " kh\u00e1ch h\u00e0ng kh\u00f4ng?");
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.ok, new HomeDialogClickListener(this, selected, 4));
                    builder.setNegativeButton(R.string.cancel, new DismissClickListener(11));
                    builder.create().show();
                    return;
                }
                if (showingAll) {
                    List customers = this.allCustomers;
                    if (customers == null || customers.isEmpty()) {
                        hint = getResources().getString(R.string.text_no_data);
                    }
                } else {
                    List customers = this.providerCustomers;
                    if (customers == null || customers.isEmpty()) {
                        hint = getResources().getString(R.string.text_no_data);
                    }
                }
                Snackbar snackbar = Snackbar.make(view, hint, Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(R.id.snackBarAnchor);
                snackbar.show();
                return;
            }
            if (id == R.id.fabMessage) {
                showMessageDialog();
                return;
            }
            // Opens the customer dialog with type 0 and no customer; its result comes back as
            // onResult code 10.
            if (id == R.id.fabAddContact) {
                showCustomerDialog(0, null);
                return;
            }
            // The update banner passes its AppVersion tag to code 15.
            if (id == R.id.tvNotification) {
                onResult(15, this.notificationText.getTag());
            }
        }
    }

    /**
     * Sets up what lives as long as the activity: preferences, the back handler, the service
     * binding, permissions, receivers, the session timer and background work. bindViews runs
     * inside setContentView, so the views exist before anything below uses them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        SecurePreferences preferences = (SecurePreferences) AppSettings.getInstance().preferences;
        SharedPreferences.Editor editor = preferences.edit();
        // On every creation of this screen, first is stored as "false" and the stored phones entry
        // removed.
        editor.putString("first", Boolean.toString(false));
        editor.apply();
        SecurePreferences phonePreferences = (SecurePreferences) AppSettings.getInstance().preferences;
        SharedPreferences.Editor phoneEditor = phonePreferences.edit();
        phoneEditor.remove("phones");
        phoneEditor.apply();
        // HomeBackCallback takes over back presses from the default behaviour while it is enabled.
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        HomeBackCallback backCallback = new HomeBackCallback(this);
        dispatcher.addCallback(backCallback);
        Intent intent = new Intent(this, RunningService.class);
        HomeServiceConnection connection = this.serviceConnection;
        boolean checkUpdate = true;
        // BIND_AUTO_CREATE: the service is created by the bind if it is not already
        // running.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // The pending-expiry flag starts clear, and AppSession notifications 19 and 20 are expired
        // as this screen opens.
        sessionExpiredPending = false;
        AppSession.expire(19);
        AppSession.expire(20);
        // Storage permissions are only requested on API 29
        // and lower, and notification permission only on 33 and higher. The request goes out only
        // when something is missing.
        ArrayList permissions = this.requestedPermissions;
        permissions.clear();
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            addRequestedPermissions("android.permission.READ_PHONE_STATE");
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            addRequestedPermissions("android.permission.SEND_SMS");
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk <= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            addRequestedPermissions("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (sdk <= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            addRequestedPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (sdk >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            addRequestedPermissions("android.permission.POST_NOTIFICATIONS");
        }
        if (!permissions.isEmpty()) {
            requestPermissionList(permissions);
        }
        try {
            // Each receiver is registered in its own try, so a failure in one does not stop the
            // others. The app's own actions use LocalBroadcastManager from API 24; onDestroy
            // checks the same condition, so each receiver is unregistered by the route it was
            // registered by.
            finishReceiver = new AppEventReceiver(this, 1);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.example.smss.global.receiver.finish");
            if (sdk >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
            } else {
                registerReceiver(finishReceiver, intentFilter);
            }
        } catch (Exception ex) {
            ViewHelper.logError(ex, ex);
        }
        try {
            updatedReceiver = new AppEventReceiver(this, 5);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.example.smss.global.receiver.UPDATED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).registerReceiver(updatedReceiver, intentFilter);
            } else {
                registerReceiver(updatedReceiver, intentFilter);
            }
        } catch (Exception ex) {
            ViewHelper.logError(ex, ex);
        }
        try {
            notificationReceiver = new AppEventReceiver(this, 2);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.example.smss.global.receiver.NOTIFICATION");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, intentFilter);
            } else {
                registerReceiver(notificationReceiver, intentFilter);
            }
        } catch (Exception ex) {
            ViewHelper.logError(ex, ex);
        }
        try {
            // SIM state and power-save changes are system broadcasts, which LocalBroadcastManager
            // never delivers, so these two are always registered on the context.
            simStateReceiver = new AppEventReceiver(this, 4);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
            registerReceiver(simStateReceiver, intentFilter);
        } catch (Exception ex) {
            ViewHelper.logError(ex, ex);
        }
        try {
            powerSaveReceiver = new AppEventReceiver(this, 3);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
            registerReceiver(powerSaveReceiver, intentFilter);
        } catch (Exception ex) {
            ViewHelper.logError(ex, ex);
        }
        try {
            fcmBlockReceiver = new AppEventReceiver(this, 0);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.example.smss.global.receiver.FCM_BLOCK_TRIAL");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).registerReceiver(fcmBlockReceiver, intentFilter);
            } else {
                registerReceiver(fcmBlockReceiver, intentFilter);
            }
        } catch (Exception ex) {
            ViewHelper.logError(ex, ex);
        }
        // Ticks every second and expires the session after the configured number of hours
        long timeoutSeconds = AppSettings.getInstance().getSessionHours() * 3600L;
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        // Ticks start after one second and repeat every second; with 8 session hours the limit is
        // 28800 ticks. When IdMatchPredicate ends the stream, doOnComplete runs HomeResultHandler
        // code 4. This clock starts in onCreate, while onResume measures from
        // GlobalInfo.startCalendar, and sessionTimer is disposed in onDestroy.
        long initialDelay = Math.max(0L, 1L);
        long period = Math.max(0L, 1L);
        Flowable ticks = Flowable.interval(initialDelay, period, unit, scheduler).observeOn(AndroidSchedulers.mainThread());
        IdMatchPredicate timeoutPredicate = new IdMatchPredicate(timeoutSeconds);
        Flowable limitedTicks = ticks.takeUntil(timeoutPredicate);
        HomeResultHandler onTimeout = new HomeResultHandler(this, 4);
        sessionTimer = limitedTicks.doOnComplete(onTimeout).subscribe();
        AppSettings settings = AppSettings.getInstance();
        // isCheckUpdate defaults to true and stays true if reading it fails.
        try {
            checkUpdate = ((SecurePreferences) settings.preferences).getBoolean("isCheckUpdate", true);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        NetworkType connected = NetworkType.CONNECTED;
        // Either an update check or, with update checks off and event reminders on, a notification
        // check is queued, never both.
        if (checkUpdate) {
            OneTimeWorkRequest.Builder updateBuilder = new OneTimeWorkRequest.Builder(UpdateWorker.class);
            updateBuilder.addTag("UpdateWorker");
            Constraints updateConstraints = new Constraints.Builder().setRequiredNetworkType(connected).build();
            updateBuilder.setConstraints(updateConstraints);
            OneTimeWorkRequest updateRequest = updateBuilder.build();
            WorkManager.getInstance(GlobalInfo.getInstance()).enqueue(updateRequest);
        } else if (AppSettings.getInstance().isRemindEvent()) {
            scheduleNotificationWork();
        }
        AppSettings syncSettings = AppSettings.getInstance();
        // hourSyncData defaults to 2 hours, also when the read fails.
        int syncHours = 2;
        try {
            syncHours = ((SecurePreferences) syncSettings.preferences).getInt("hourSyncData", 2);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        Class<ServerTimeWorker> serverTimeWorker = ServerTimeWorker.class;
        TimeUnit hours = TimeUnit.HOURS;
        PeriodicWorkRequest.Builder serverTimeBuilder = new PeriodicWorkRequest.Builder(serverTimeWorker, syncHours, hours);
        serverTimeBuilder.addTag("ServerTimeWorker");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(connected).build();
        serverTimeBuilder.setConstraints(constraints);
        PeriodicWorkRequest serverTimeRequest = serverTimeBuilder.build();
        // Unique work under KEEP: an existing ServerTimeWorker schedule is kept, so a changed
        // hourSyncData takes effect only after that work is cancelled.
        WorkManager.getInstance(GlobalInfo.getInstance()).enqueueUniquePeriodicWork("ServerTimeWorker", ExistingPeriodicWorkPolicy.KEEP, serverTimeRequest);
        License license = this.license;
        // Trial licenses also get a unique TrialBlockWorker every 30 minutes that needs a network;
        // KEEP leaves an already scheduled one as it is.
        if (license != null && license.is_trial) {
            LinkedHashSet trialTriggers = new LinkedHashSet<>();
            Class<TrialBlockWorker> trialBlockWorker = TrialBlockWorker.class;
            TimeUnit minutes = TimeUnit.MINUTES;
            PeriodicWorkRequest.Builder trialBuilder = new PeriodicWorkRequest.Builder(trialBlockWorker, 30L, minutes);
            trialBuilder.addTag("TrialBlockWorker");
            Constraints trialConstraints = new Constraints.Builder().setRequiredNetworkType(connected).build();
            trialBuilder.setConstraints(trialConstraints);
            PeriodicWorkRequest trialRequest = trialBuilder.build();
            WorkManager.getInstance(GlobalInfo.getInstance()).enqueueUniquePeriodicWork("TrialBlockWorker", ExistingPeriodicWorkPolicy.KEEP, trialRequest);
        }
        copyHandler = new CopyHandler(this, this, this);
    }

    /**
     * Releases what onCreate set up: presenter state, the session timer, the six receivers and the
     * service binding, with super.onDestroy last. Each receiver field is checked for null before
     * it is unregistered.
     */
    @Override
    public final void onDestroy() {
        BasePresenter currentPresenter = this.helper;
        if (currentPresenter != null) {
            ((CustomerImporter) currentPresenter).clear();
        }
        Disposable timer = this.sessionTimer;
        if (timer != null && !timer.isDisposed()) {
            this.sessionTimer.dispose();
        }
        AppEventReceiver finish = this.finishReceiver;
        if (finish != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
            } else {
                unregisterReceiver(finish);
            }
        }
        AppEventReceiver updated = updatedReceiver;
        if (updated != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(updatedReceiver);
            } else {
                unregisterReceiver(updated);
            }
        }
        AppEventReceiver notification = notificationReceiver;
        if (notification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
            } else {
                unregisterReceiver(notification);
            }
        }
        AppEventReceiver fcmBlock = fcmBlockReceiver;
        if (fcmBlock != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(fcmBlockReceiver);
            } else {
                unregisterReceiver(fcmBlock);
            }
        }
        AppEventReceiver simState = simStateReceiver;
        if (simState != null) {
            unregisterReceiver(simState);
        }
        AppEventReceiver powerSave = powerSaveReceiver;
        if (powerSave != null) {
            unregisterReceiver(powerSave);
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    /**
     * EventBus events, delivered on the main thread between onStart and onStop. Type 2 shows a
     * toast. Type 3 events are counted in failureCount, and the run stops once the count reaches
     * getMaxErrors, so with a maximum of 5 the fifth one stops it and shows the message. Type 4
     * stops the run at once. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        int type = event.type;
        String message = event.message;
        if (type != 2) {
            if (type != 3) {
                if (type == 4) {
                    RunningService service = this.runningService;
                    if (service != null) {
                        service.stopSending();
                    }
                    progressDialog.dismiss();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    showMessage(message);
                    return;
                }
            } else if (++failureCount >= AppSettings.getInstance().getMaxErrors()) {
                RunningService service = this.runningService;
                if (service != null) {
                    service.stopSending();
                }
                progressDialog.dismiss();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                showMessage(message);
            }
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A long press on select-all opens the quantity dialog capped at the shown list's size; an
     * empty list does nothing. Returning true consumes the press, so no click follows and the box
     * is not toggled.
     */
    @Override
    public final boolean onLongClick(View view) {
        if (view.getId() == R.id.cbCheckAll) {
            if (showingAll) {
                List customers = this.allCustomers;
                if (customers != null && !customers.isEmpty()) {
                    showQuantityDialog(this.allCustomers.size());
                }
            } else {
                List customers = this.providerCustomers;
                if (customers != null && !customers.isEmpty()) {
                    showQuantityDialog(this.providerCustomers.size());
                }
            }
        }
        return true;
    }

    /**
     * Applies setting changes, guards the session and asks about battery use each time the screen
     * comes back.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The four extra carrier radios are shown only in the new-prefix mode.
        boolean newPrefixes = AppSettings.getInstance().isNewPrefixes();
        this.useNewPrefixes = newPrefixes;
        View itel = itelRadio;
        itel.setVisibility(newPrefixes ? View.VISIBLE : View.GONE);
        localRadio.setVisibility(newPrefixes ? View.VISIBLE : View.GONE);
        wintelRadio.setVisibility(newPrefixes ? View.VISIBLE : View.GONE);
        saymeeRadio.setVisibility(newPrefixes ? View.VISIBLE : View.GONE);
        boolean previousMode = this.lastPrefixMode;
        boolean currentMode = this.useNewPrefixes;
        // When the mode changed since the list was last shown, All is checked so the list is no
        // longer filtered by the old prefixes; if All was already checked, setChecked fires no
        // change and the list stays as it is.
        if (previousMode != currentMode) {
            this.lastPrefixMode = currentMode;
            allRadio.setChecked(true);
        }
        GlobalInfo.getInstance().isHomeVisible = true;
        // When AppUtils.isBackgroundSendAllowed returns false, a run that is still active as the
        // screen resumes is stopped and its progress dialog closed.
        if (!AppUtils.isBackgroundSendAllowed()) {
            RunningService service = this.runningService;
            if (service != null && service.running) {
                SendProgressDialog dialog = progressDialog;
                if (dialog != null) {
                    Dialog shownDialog = dialog.dialog;
                    if (shownDialog != null ? shownDialog.isShowing() : false) {
                        progressDialog.dismiss();
                    }
                }
                this.runningService.stopSending();
            }
        }
        // The session ends when the pending flag is set, when the time since
        // GlobalInfo.startCalendar reaches the configured hours (8 hours is 28,800,000 ms), or
        // when the check throws, for example on a missing start time.
        if (sessionExpiredPending) {
            handleSessionExpired();
        } else {
            try {
                Calendar now = Calendar.getInstance();
                Calendar loginTime = GlobalInfo.getInstance().startCalendar;
                if (now.getTimeInMillis() - loginTime.getTimeInMillis() >= AppSettings.getInstance().getSessionHours() * 3600 * 1000L) {
                    handleSessionExpired();
                } else {
                    // While the app is under battery optimization, the prompt is shown unless it
                    // was answered or is on screen; otherwise, in power-save mode, the close
                    // warning is shown once until code 33 clears it.
                    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                        if (!this.batteryPromptAnswered && !batteryPromptVisible) {
                            batteryPromptVisible = true;
                            showChoiceDialog(this, "T\u1ed1i \u01b0u h\u00f3a pin", "\u0110\u1ec3 sau", 31, "Cho ph\u00e9p", 32,
                                    "Cho ph\u00e9p \u1ee9ng d\u1ee5ng ho\u1ea1t \u0111\u1ed9ng (bao g\u1ed3m l\u01b0u tr\u1eef tr\u1ea1ng th\u00e1i danh s\u00e1ch kh\u00e1ch h\u00e0ng, g\u1eedi tin nh\u1eafn v\u00e0 c\u00e1c thi\u1ebft l\u1eadp kh\u00e1c) ngay c\u1ea3 khi \u1ee9ng d\u1ee5ng \u0111ang \u1edf trong n\u1ec1n (Background).");
                        }
                    } else if (GlobalInfo.getInstance().isPowerSaveMode() && !this.closeWarningShown) {
                        this.closeWarningShown = true;
                        showBatterySaverWarning(this, StringUtils.getString(R.string.text_close));
                    }
                }
            } catch (Exception ex) {
                GlobalInfo.logException(ex);
                handleSessionExpired();
            }
        }
        // An expired session has finished the activity, so no prompt is shown on it.
        if (isFinishing()) {
            return;
        }
        // The same battery checks run again; the flags set by the first pass keep either dialog
        // from being shown twice.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            if (!this.batteryPromptAnswered && !batteryPromptVisible) {
                batteryPromptVisible = true;
                showChoiceDialog(this, "T\u1ed1i \u01b0u h\u00f3a pin", "\u0110\u1ec3 sau", 31, "Cho ph\u00e9p", 32,
                        "Cho ph\u00e9p \u1ee9ng d\u1ee5ng ho\u1ea1t \u0111\u1ed9ng (bao g\u1ed3m l\u01b0u tr\u1eef tr\u1ea1ng th\u00e1i danh s\u00e1ch kh\u00e1ch h\u00e0ng, g\u1eedi tin nh\u1eafn v\u00e0 c\u00e1c thi\u1ebft l\u1eadp kh\u00e1c) ngay c\u1ea3 khi \u1ee9ng d\u1ee5ng \u0111ang \u1edf trong n\u1ec1n (Background).");
            }
        } else if (GlobalInfo.getInstance().isPowerSaveMode() && !this.closeWarningShown) {
            this.closeWarningShown = true;
            showBatterySaverWarning(this, StringUtils.getString(R.string.text_close));
        }
    }

    /**
     * Registers for EventBus only if not already registered, since registering twice throws;
     * onStop undoes it, so onEvent receives nothing while the activity is stopped.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Restores every radio's plain label, dropping all counts.
     */
    public final void resetRadioLabels() {
        allRadio.setText(getResources().getString(R.string.text_all));
        vinaphoneRadio.setText(getResources().getString(R.string.text_vinaphone));
        mobifoneRadio.setText(getResources().getString(R.string.text_mobifone));
        viettelRadio.setText(getResources().getString(R.string.text_viettel));
        vietnamobileRadio.setText(getResources().getString(R.string.text_vietnamobile));
        gmobileRadio.setText(getResources().getString(R.string.text_gmobile));
        otherRadio.setText(getResources().getString(R.string.text_other));
        itelRadio.setText(getResources().getString(R.string.text_itel));
        localRadio.setText(getResources().getString(R.string.text_local));
        wintelRadio.setText(getResources().getString(R.string.text_wintel));
        saymeeRadio.setText(getResources().getString(R.string.text_saymee));
    }

    /**
     * Restores only the checked radio's plain label; with none checked nothing changes.
     */
    public final void resetCheckedRadioLabel() {
        int checkedRadioButtonId = providerGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rdAll) {
            allRadio.setText(getResources().getString(R.string.text_all));
            return;
        }
        if (checkedRadioButtonId == R.id.rdViettel) {
            viettelRadio.setText(getResources().getString(R.string.text_viettel));
            return;
        }
        if (checkedRadioButtonId == R.id.rdMobifone) {
            mobifoneRadio.setText(getResources().getString(R.string.text_mobifone));
            return;
        }
        if (checkedRadioButtonId == R.id.rdVinaphone) {
            vinaphoneRadio.setText(getResources().getString(R.string.text_vinaphone));
            return;
        }
        if (checkedRadioButtonId == R.id.rdVietnamobile) {
            vietnamobileRadio.setText(getResources().getString(R.string.text_vietnamobile));
            return;
        }
        if (checkedRadioButtonId == R.id.rdGmobile) {
            gmobileRadio.setText(getResources().getString(R.string.text_gmobile));
            return;
        }
        if (checkedRadioButtonId == R.id.rdOther) {
            otherRadio.setText(getResources().getString(R.string.text_other));
            return;
        }
        if (checkedRadioButtonId == R.id.rdItel) {
            itelRadio.setText(getResources().getString(R.string.text_itel));
            return;
        }
        if (checkedRadioButtonId == R.id.rdLocal) {
            localRadio.setText(getResources().getString(R.string.text_local));
            return;
        }
        if (checkedRadioButtonId == R.id.rdWintel) {
            wintelRadio.setText(getResources().getString(R.string.text_wintel));
            return;
        }
        if (checkedRadioButtonId == R.id.rdSaymee) {
            saymeeRadio.setText(getResources().getString(R.string.text_saymee));
        }
    }

    /**
     * Restores the plain label of every radio except button, which keeps its count, then posts
     * DeferredActionRunnable for button on the carrier scroll view.
     */
    public final void resetOtherRadioLabels(MaterialRadioButton button) {
        TextView all = allRadio;
        if (button != all) {
            all.setText(getResources().getString(R.string.text_all));
        }
        TextView viettel = viettelRadio;
        if (button != viettel) {
            viettel.setText(getResources().getString(R.string.text_viettel));
        }
        TextView mobifone = mobifoneRadio;
        if (button != mobifone) {
            mobifone.setText(getResources().getString(R.string.text_mobifone));
        }
        TextView vinaphone = vinaphoneRadio;
        if (button != vinaphone) {
            vinaphone.setText(getResources().getString(R.string.text_vinaphone));
        }
        TextView vietnamobile = vietnamobileRadio;
        if (button != vietnamobile) {
            vietnamobile.setText(getResources().getString(R.string.text_vietnamobile));
        }
        TextView gmobile = gmobileRadio;
        if (button != gmobile) {
            gmobile.setText(getResources().getString(R.string.text_gmobile));
        }
        TextView other = otherRadio;
        if (button != other) {
            other.setText(getResources().getString(R.string.text_other));
        }
        TextView itel = itelRadio;
        if (button != itel) {
            itel.setText(getResources().getString(R.string.text_itel));
        }
        TextView local = localRadio;
        if (button != local) {
            local.setText(getResources().getString(R.string.text_local));
        }
        TextView wintel = wintelRadio;
        if (button != wintel) {
            wintel.setText(getResources().getString(R.string.text_wintel));
        }
        TextView saymee = saymeeRadio;
        if (button != saymee) {
            saymee.setText(getResources().getString(R.string.text_saymee));
        }
        providerScroll.post(new DeferredActionRunnable(this, button, 0));
    }

    /**
     * Sends the finish action with INTENT_ACTION_FINISH true by the same route finishReceiver is
     * registered by (local from API 24), so this activity's own finishReceiver gets it as well.
     * Failures are logged and ignored.
     */
    public final void sendFinishBroadcast() {
        try {
            Intent intent = new Intent();
            intent.setAction("com.example.smss.global.receiver.finish");
            intent.putExtra("INTENT_ACTION_FINISH", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                return;
            }
            sendBroadcast(intent);
            return;
        } catch (Exception ex) {
            ViewHelper.logError(ex, ex);
            return;
        }
    }

    /**
     * READ_PHONE_STATE is required before a run; without it the request goes to
     * sendPermissionLauncher and this method stops. With it, a non-cancellable dialog asks to send
     * to the selected count, and the confirm button gets ConfirmClickListener code 7 with that
     * count.
     */
    public final void checkPermissionAndConfirmSend() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(sendPermissionLauncher, "android.permission.READ_PHONE_STATE");
            return;
        }
        int size = ((ArrayList) customerAdapter.getSelected()).size();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        String message = "B\u1ea1n c\u00f3 mu\u1ed1n g\u1eedi tin nh\u1eafn \u0111\u1ebfn " + size + " kh\u00e1ch h\u00e0ng kh\u00f4ng?";
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new ConfirmClickListener(this, size, 7));
        builder.setNegativeButton(R.string.cancel, new DismissClickListener(9));
        builder.create().show();
    }

    /**
     * Creates the customer dialog once and afterwards reuses it, setting the type and customer and
     * refilling its fields; it is shown only when not already on screen.
     */
    public final void showCustomerDialog(int infoType, Customer customer) {
        CustomerInfoDialog dialog = this.customerDialog;
        if (dialog == null) {
            this.customerDialog = new CustomerInfoDialog(this, this, infoType, customer);
        } else {
            dialog.infoType = infoType;
            dialog.customer = customer;
            dialog.populateFields();
        }
        Dialog shownDialog = this.customerDialog.dialog;
        if (shownDialog != null && !shownDialog.isShowing()) {
            shownDialog.show();
        }
    }

    /**
     * The maximum and hint are updated on every call, even for a reused dialog, so with 25
     * customers the hint ends in 1 - 25. Input and error are cleared only when the dialog is about
     * to be shown.
     */
    public final void showQuantityDialog(int maxQuantity) {
        if (this.quantityDialog == null) {
            this.quantityDialog = new QuantityDialog(this, this, maxQuantity);
        }
        QuantityDialog dialog = this.quantityDialog;
        dialog.maxQuantity = maxQuantity;
        dialog.quantityInput.setHint("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng t\u1eeb 1 - " + maxQuantity);
        QuantityDialog current = this.quantityDialog;
        TextView quantityInput = current.quantityInput;
        Dialog shownDialog = current.dialog;
        if (shownDialog != null && !shownDialog.isShowing()) {
            quantityInput.setError(null);
            quantityInput.setText("");
            shownDialog.show();
        }
    }

    /**
     * Shows a title, an optional subtitle and HTML content. An empty title shows n/a, an empty
     * subtitle hides its row, and content is joined to an empty string first, so null content
     * appears as the text null.
     */
    public final void showInfoDialog(String title, String subtitle, String content) {
        if (infoDialog == null) {
            infoDialog = new MessagePreviewDialog(this);
        }
        MessagePreviewDialog dialog = infoDialog;
        AppCompatTextView subtitleView = (AppCompatTextView) dialog.subtitleText;
        AppCompatTextView titleView = (AppCompatTextView) dialog.titleText;
        titleView.setSelected(true);
        titleView.setText(StringUtils.isEmpty(title) ? "n/a" : title);
        if (!StringUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setSelected(true);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setSelected(false);
            subtitleView.setVisibility(View.GONE);
        }
        MessagePreviewDialog current = infoDialog;
        Locale.getDefault();
        String html = "" + content;
        ((AppCompatTextView) current.contentText).setText(Html.fromHtml(html));
        Dialog shownDialog = infoDialog.dialog;
        if (shownDialog != null && !shownDialog.isShowing()) {
            shownDialog.show();
        }
    }

    /**
     * Builds a new MessageDialog on every call, unlike the cached dialogs above, and hides the
     * keyboard over its text field; MessageDialogRunnable code 1 is posted to the template scroll
     * so it runs after layout.
     */
    public final void showMessageDialog() {
        MessageDialog dialog = new MessageDialog(this, this, selectedMessage);
        dialog.message = selectedMessage;
        Dialog shownDialog = dialog.dialog;
        if (shownDialog != null) {
            if (!shownDialog.isShowing()) {
                shownDialog.show();
            }
            InputMethodManager inputMethodManager = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(dialog.messageEditText.getWindowToken(), 0);
            }
            MessageDialogRunnable runnable = new MessageDialogRunnable(dialog, 1);
            dialog.templateScroll.post(runnable);
        }
    }

    /**
     * Starts a run over the customers selected in the adapter, using the SIMs in mode. It resets
     * the failure count, prepares and shows the progress dialog, stores the master list as
     * sessions, then builds send steps and streams them to the service's sender. runningService
     * must be non-null, and mode must hold at least one subscription.
     */
    public final void startSending(SubscriptionsMode mode) {
        failureCount = 0;
        List selected = customerAdapter.getSelected();
        List<SimSubscription> subscriptions = mode.getSubscriptions();
        SendProgressDialog dialog = progressDialog;
        Locale locale = Locale.getDefault();
        ArrayList customers = (ArrayList) selected;
        String progressText = String.format(locale, "0%% tr\u00ean t\u1ed5ng s\u1ed1 0/%d kh\u00e1ch h\u00e0ng",
                Integer.valueOf(customers.size()));
        dialog.percentLabel.setText(progressText);
        int subscriptionCount = subscriptions.size();
        long interval = 1000L;
        long duration;
        // Estimated countdown in ms. With several SIMs, the customer count is rounded up to even,
        // multiplied by the delay and 1000, and divided by the SIM count; one SIM uses count times
        // delay times 1000. For 7 customers, delay 3 and two SIMs that is 8 * 3 * 1000 / 2 =
        // 12000; one SIM gives 21000. A zero delay or an empty selection gives 0, and no countdown
        // starts.
        if (subscriptionCount > 1) {
            int evenCount = customers.size() % 2 == 0 ? customers.size() : customers.size() + 1;
            duration = AppSettings.getInstance().getDelay() * evenCount * 1000L / subscriptions.size();
        } else {
            int count = customers.size();
            duration = AppSettings.getInstance().getDelay() * count * 1000L;
        }
        CountdownView countdownView = progressDialog.countdownView;
        if (duration > 0L) {
            // start() stops any previous countdown of the view first, so two timers never drive
            // the same view.
            countdownView.start(duration);
        }
        SendProgressDialog progress = progressDialog;
        progress.message = selectedMessage;
        progress.mode = mode;
        progress.subscriptions = subscriptions;
        AppCompatTextView templateView = progress.templateLabel;
        AppCompatTextView modeView = progress.modeLabel;
        AppCompatTextView simView = progress.simLabel;
        Dialog shownDialog = progress.dialog;
        // The labels are filled only when the dialog is not already showing; a dialog still open
        // keeps its earlier text.
        if (shownDialog != null && !shownDialog.isShowing()) {
            progress.value = 0;
            progress.progressBar.setProgress(0);
            List progressSubscriptions;
            if (progress.message != null && progress.mode != null && (progressSubscriptions = progress.subscriptions) != null && !progressSubscriptions.isEmpty()) {
                // Mode ordinals 0, 1 and 2 name the normal and the two dual-SIM modes. Slots are
                // shown counting from 1, so slot index 0 appears as SIM 1.
                int ordinal = progress.mode.getMode().ordinal();
                if (ordinal == 0) {
                    progress.modeName = "NORMAL";
                } else if (ordinal == 1) {
                    progress.modeName = "DUAL SIM 1";
                } else if (ordinal == 2) {
                    progress.modeName = "DUAL SIM 2";
                }
                if (progress.subscriptions.size() == 1) {
                    SubscriptionInfo subscriptionInfo = ((SimSubscription) progress.subscriptions.get(0)).getSubscriptionInfo();
                    progress.simInfo = String.format(Locale.getDefault(), "SIM %d - %s",
                            Integer.valueOf(subscriptionInfo.getSimSlotIndex() + 1), subscriptionInfo.getCarrierName());
                } else if (progress.subscriptions.size() == 2) {
                    SubscriptionInfo firstInfo = ((SimSubscription) progress.subscriptions.get(0)).getSubscriptionInfo();
                    SubscriptionInfo secondInfo = ((SimSubscription) progress.subscriptions.get(1)).getSubscriptionInfo();
                    progress.simInfo = String.format(Locale.getDefault(), "SIM %d - %s, SIM %d - %s",
                            Integer.valueOf(firstInfo.getSimSlotIndex() + 1), firstInfo.getCarrierName(),
                            Integer.valueOf(secondInfo.getSimSlotIndex() + 1),
                            secondInfo.getCarrierName());
                }
                // Same template label rule as the history worker in onCustomerEvent: one id, or
                // every non-blank template's id when multi-template is on and there are two or
                // more.
                String templateId = String.valueOf(progress.message.getTemplateId());
                ArrayList messages = AppSettings.getMessageStore().getSms();
                ArrayList templateIds = new ArrayList<>();
                if (messages != null && !messages.isEmpty()) {
                    for (Message message : (ArrayList<Message>) messages) {
                        if (!StringUtils.isEmpty(message.getMessage())) {
                            templateIds.add(String.valueOf(message.getTemplateId()));
                        }
                    }
                }
                simView.setVisibility(View.VISIBLE);
                modeView.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.VISIBLE);
                simView.setText(progress.simInfo.toUpperCase());
                modeView.setText(progress.modeName.toUpperCase());
                templateView.setText("M\u1eabu tin "
                        + (AppSettings.getInstance().isMultiTemplate() && templateIds.size() > 1 ? TextUtils.join(", ", templateIds) : templateId));
            } else {
                simView.setVisibility(View.GONE);
                modeView.setVisibility(View.GONE);
                templateView.setVisibility(View.GONE);
            }
            shownDialog.show();
        }
        // Every customer of allCustomers, selected or not, is stored as an unsent session after
        // the table is emptied and its ids reset, in that order. markSent in onCustomerEvent and
        // code 21's observeUnsent work on this same sessionDao. The chain runs on io, is observed
        // on a new thread, and sending below does not wait for it.
        List all = this.allCustomers;
        if (all != null && !all.isEmpty()) {
            ArrayList sessions = new ArrayList<>();
            for (Customer customer : (List<Customer>) this.allCustomers) {
                String customerName = customer.customerName;
                String phoneNumber = customer.phoneNumber;
                String identityNum = customer.identityNum;
                String address = customer.address;
                String option1 = customer.option1;
                String option2 = customer.option2;
                String option3 = customer.option3;
                String option4 = customer.option4;
                String option5 = customer.option5;
                String templateNo = customer.templateNo;
                sessions.add(new Session(customerName, phoneNumber, identityNum, address, option1, option2, option3,
                        option4, option5, templateNo, false));
            }
            CompositeDisposable disposables = helper.disposables;
            Completable firstQuery = GlobalInfo.getInstance().database.sessionDao().deleteAll().ignoreElement();
            Completable secondQuery = GlobalInfo.getInstance().database.sessionDao().resetIds().ignoreElement();
            Completable combined = firstQuery.andThen(secondQuery);
            SessionDao sessionDao = GlobalInfo.getInstance().database.sessionDao();
            Completable insertQuery = sessionDao.insertAll(sessions).ignoreElement();
            Completable chain = combined.andThen(insertQuery).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread());
            SuccessConsumer onSuccess = new SuccessConsumer(19);
            ErrorConsumer onError = new ErrorConsumer(23);
            Disposable observer = chain.subscribe(onSuccess, onError);
            disposables.add(observer);
        }
        RunningService service = this.runningService;
        String message = selectedMessage.getMessage();
        boolean newPrefixes = this.useNewPrefixes;
        // Marked running before any step is sent; onCustomerEvent clears it when the run
        // completes, and onResume reads it.
        service.running = true;
        SmsSender sender = service.worker;
        PendingIntent sentIntent = service.sentIntent;
        PendingIntent deliveredIntent = service.deliveredIntent;
        int totalSent = customers.size();
        SecurePreferences preferences = (SecurePreferences) AppSettings.getInstance().preferences;
        SharedPreferences.Editor editor = preferences.edit();
        // total_sent keeps the run size as a string.
        editor.putString("total_sent", Integer.toString(totalSent));
        editor.apply();
        int delay = AppSettings.getInstance().getDelay();
        boolean multiTemplate = AppSettings.getInstance().isMultiTemplate();
        ArrayList storedMessages = AppSettings.getMessageStore().getSms();
        // Only non-blank templates are passed on, with their count, for the send consumer.
        ArrayList templates = new ArrayList<>();
        if (storedMessages != null && !storedMessages.isEmpty()) {
            for (Message storedMessage : (ArrayList<Message>) storedMessages) {
                if (!StringUtils.isEmpty(storedMessage.getMessage())) {
                    templates.add(storedMessage);
                }
            }
        }
        int templateCount = templates.size();
        Random random = new Random();
        Context context = GlobalInfo.getInstance();
        String signatureHash;
        try {
            // Flag 64 is GET_SIGNATURES. The MD5 of the first signing certificate is
            // Base64-encoded. Flag 0 is Base64.DEFAULT, which appends a line break, hence the
            // trim. No signatures or any exception gives null, which is passed on to
            // SubscriptionSendConsumer unchanged.
            Signature[] signatures = context.getPackageManager().getPackageInfo("com.example.smss", 64).signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(signature.toByteArray());
                byte[] encoded = Base64.encode(digest.digest(), 0);
                signatureHash = new String(encoded).trim();
            } else {
                signatureHash = null;
            }
        } catch (Exception ex) {
            signatureHash = null;
        }
        AppSettings settings = AppSettings.getInstance();
        String storedKey = "";
        try {
            storedKey = ((SecurePreferences) settings.preferences).getString("k", "");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        // The stored k value is passed on reversed; a failed read is logged and leaves it empty.
        String reversedKey = new StringBuilder(storedKey).reverse().toString();
        CompositeDisposable senderDisposables = sender.disposables;
        Operator allOperators = Operator.ALL;
        Operator undefined = Operator.UNDEFINE;
        List<SimSubscription> simSubscriptions = mode.getSubscriptions();
        int simCount = simSubscriptions.size();
        ArrayList firstSimCustomers = new ArrayList<>();
        ArrayList secondSimCustomers = new ArrayList<>();
        SimMode simMode = mode.getMode();
        // Split the customers between the SIMs according to the chosen mode
        if (simCount > 1) {
            // DUAL_SIM1: a customer whose detected carrier equals the first SIM's operator goes to
            // the first SIM, provided that operator is not UNDEFINE and the carrier is not ALL;
            // everyone else goes to the second SIM. DUAL_SIM2 is the same with the SIMs swapped.
            if (simMode == SimMode.DUAL_SIM1) {
                SimSubscription firstSim = simSubscriptions.get(0);
                SimSubscription secondSim = simSubscriptions.get(1);
                Operator operator = firstSim.getOperator();
                for (int index = 0; index < customers.size(); index++) {
                    CustomerSubscription customerSubscription = new CustomerSubscription();
                    customerSubscription.setCustomer((Customer) customers.get(index));
                    Operator customerOperator = StringUtils.detectCarrier(((Customer) customers.get(index)).phoneNumber, newPrefixes);
                    if (operator != undefined && customerOperator != allOperators && customerOperator == operator) {
                        customerSubscription.setSubscription(firstSim);
                        firstSimCustomers.add(customerSubscription);
                    } else {
                        customerSubscription.setSubscription(secondSim);
                        secondSimCustomers.add(customerSubscription);
                    }
                }
            } else if (simMode == SimMode.DUAL_SIM2) {
                SimSubscription firstSim = simSubscriptions.get(0);
                SimSubscription secondSim = simSubscriptions.get(1);
                Operator operator = secondSim.getOperator();
                for (int index = 0; index < customers.size(); index++) {
                    CustomerSubscription customerSubscription = new CustomerSubscription();
                    customerSubscription.setCustomer((Customer) customers.get(index));
                    Operator customerOperator = StringUtils.detectCarrier(((Customer) customers.get(index)).phoneNumber, newPrefixes);
                    if (operator != undefined && customerOperator != allOperators && customerOperator == operator) {
                        customerSubscription.setSubscription(secondSim);
                        secondSimCustomers.add(customerSubscription);
                    } else {
                        customerSubscription.setSubscription(firstSim);
                        firstSimCustomers.add(customerSubscription);
                    }
                }
            } else {
                // Other modes with several SIMs alternate: even positions join the first list and
                // odd ones the second, while simIndex cycles through all subscriptions. With two
                // SIMs, position 0 gets subscription 0 and position 1 subscription 1; with three,
                // position 2 gets subscription 2 but still joins the first list.
                int simIndex = 0;
                for (int index = 0; index < customers.size(); index++) {
                    if (simIndex >= simCount) {
                        simIndex = 0;
                    }
                    CustomerSubscription customerSubscription = new CustomerSubscription();
                    customerSubscription.setCustomer((Customer) customers.get(index));
                    customerSubscription.setSubscription(simSubscriptions.get(simIndex));
                    if (index % 2 == 0) {
                        firstSimCustomers.add(customerSubscription);
                    } else {
                        secondSimCustomers.add(customerSubscription);
                    }
                    simIndex++;
                }
            }
        } else {
            // One SIM: every customer uses subscription 0.
            for (int index = 0; index < customers.size(); index++) {
                CustomerSubscription customerSubscription = new CustomerSubscription();
                customerSubscription.setCustomer((Customer) customers.get(index));
                customerSubscription.setSubscription(simSubscriptions.get(0));
                firstSimCustomers.add(customerSubscription);
            }
        }
        int index = 0;
        int firstCount = firstSimCustomers.size();
        int secondCount = secondSimCustomers.size();
        // paired is false when either list is empty, so each step then holds a single customer.
        boolean paired = firstCount > 0 && secondCount > 0;
        // Pair one customer of each SIM per step, driven by the longer list
        ArrayList mappers = new ArrayList<>();
        // The longer list leads and sets the number of steps; on a tie the second list leads and
        // its customer comes first in each step. First 3 and second 1 give steps [f0, s0], [f1],
        // [f2]; two each give [s0, f0], [s1, f1]. Each entry records its index and the size of its
        // own list.
        if (firstCount > secondCount) {
            for (; index < firstSimCustomers.size(); index++) {
                CustomerSubscriptionMapper mapper = new CustomerSubscriptionMapper();
                ArrayList<CustomerSubscription> step = new ArrayList<>();
                CustomerSubscription first = (CustomerSubscription) firstSimCustomers.get(index);
                first.setIndexOf(index);
                first.setTotalSubscriptionCustomer(firstCount);
                step.add(first);
                if (paired && index < secondCount) {
                    CustomerSubscription second = (CustomerSubscription) secondSimCustomers.get(index);
                    second.setIndexOf(index);
                    second.setTotalSubscriptionCustomer(secondCount);
                    step.add(second);
                }
                mapper.setCustomerSubscriptions(step);
                mappers.add(mapper);
            }
        } else {
            for (; index < secondSimCustomers.size(); index++) {
                CustomerSubscriptionMapper mapper = new CustomerSubscriptionMapper();
                ArrayList<CustomerSubscription> step = new ArrayList<>();
                CustomerSubscription second = (CustomerSubscription) secondSimCustomers.get(index);
                second.setIndexOf(index);
                second.setTotalSubscriptionCustomer(secondCount);
                step.add(second);
                if (paired && index < firstCount) {
                    CustomerSubscription first = (CustomerSubscription) firstSimCustomers.get(index);
                    first.setIndexOf(index);
                    first.setTotalSubscriptionCustomer(firstCount);
                    step.add(first);
                }
                mapper.setCustomerSubscriptions(step);
                mappers.add(mapper);
            }
        }
        // Each pairing step passes through SubscriptionDelayFunction with the configured delay. The
        // work runs on io and is observed on the main thread. The subscription is held by the
        // sender's own disposables rather than the presenter's.
        Flowable source = Flowable.fromIterable(mappers).concatMap(new SubscriptionDelayFunction(delay));
        Scheduler scheduler = Schedulers.io();
        Flowable observed = source.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        SubscriptionSendConsumer onNext = new SubscriptionSendConsumer(sender, signatureHash, reversedKey, templates, message, multiTemplate, templateCount, random, totalSent, sentIntent, deliveredIntent, delay);
        // A failed step (such as the certificate check above) ends the run: the sender reports it
        // to its listener, and so to onMessage.
        io.reactivex.functions.Consumer<Throwable> onError = sender::onError;
        Disposable subscriber = observed.subscribe(onNext, onError);
        senderDisposables.add(subscriber);
    }

    /**
     * host, from BaseActivity, is pointed at this activity.
     */
    @Override
    public final void initData() {
        host = this;
    }

    /**
     * Acts only while the SIM dialog is visible. Its subscription list is rebuilt from the current
     * SIMs, with indexes in SimUtils's order and none selected. The dual-SIM section needs at
     * least two SIMs.
     */
    public final void refreshSimList() {
        SendSmsDialog dialog = simDialog;
        if (dialog != null) {
            Dialog shownDialog = dialog.dialog;
            if (shownDialog != null ? shownDialog.isShowing() : false) {
                // Without READ_PHONE_STATE the list is left as it is, and the permission is
                // requested through simPermissionLauncher, HomeResultHandler code 1.
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(simPermissionLauncher, "android.permission.READ_PHONE_STATE");
                    return;
                }
                SendSmsDialog current = simDialog;
                View noSimView = current.noDataView;
                View simListView = current.simList;
                View dualSimView = current.modeSpinner;
                ArrayList subscriptions = current.sims;
                // The dialog's own list is cleared and refilled in place, so its adapter sees the
                // new items after notifyDataSetChanged.
                subscriptions.clear();
                List infos = SimUtils.getActiveSubscriptions(current.activity);
                if (infos != null && !infos.isEmpty()) {
                    for (int index = 0; index < infos.size(); index++) {
                        SimSubscription subscription = new SimSubscription();
                        subscription.setSubscriptionInfo((SubscriptionInfo) infos.get(index));
                        subscription.setOperator(SimUtils.operatorOf((SubscriptionInfo) infos.get(index)));
                        subscription.setSubscriptionIndex(index);
                        subscription.setSelected(false);
                        subscriptions.add(subscription);
                    }
                }
                current.adapter.notifyDataSetChanged();
                // No SIMs: the list and the dual-SIM section are hidden and the no-SIM view shown.
                // One SIM: the list is shown and the dual-SIM section hidden. Two or more: both
                // are shown.
                if (!subscriptions.isEmpty()) {
                    simListView.setVisibility(View.VISIBLE);
                    noSimView.setVisibility(View.GONE);
                } else {
                    simListView.setVisibility(View.GONE);
                    dualSimView.setVisibility(View.GONE);
                    noSimView.setVisibility(View.VISIBLE);
                }
                if (subscriptions.size() < 2) {
                    dualSimView.setVisibility(View.GONE);
                    return;
                }
                dualSimView.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * The names other parts of the home screen call these members by.
     */

    /** SIM_STATE_CHANGED and the SIM permission result: the open SIM dialog is rebuilt. */
    public final void loadSimSubscriptions() {
        refreshSimList();
    }

    /**
     * Same as showUpdateNotice, including its limit of four showings.
     */
    public static void showUpdateBanner(HomeActivity activity, AppVersion version) {
        showUpdateNotice(activity, version);
    }

    public static void showExportFileDialog(HomeActivity activity, String fileName, String folderPath) {
        showExportDialog(activity, fileName, folderPath);
    }

    /** The search box of the header's search button. */
    public static void showSearchBox(HomeActivity activity) {
        showSearchDialog(activity);
    }

    /**
     * Same as confirmExit, so an open popup is closed instead of asking to exit.
     */
    public final void showExitDialog() {
        confirmExit();
    }

    /** The template editor (the "enter template" action of the no-template notice). */
    public final void showTemplateEditor() {
        showMessageDialog();
    }

    /**
     * Same as updateCheckedRadioCount: only the checked radio's label changes.
     */
    public final void updateCountLabel(int count) {
        updateCheckedRadioCount(count);
    }

    /**
     * Same as checkEmptyState, which also resets the checked radio's label.
     */
    public final void refreshEmptyState() {
        checkEmptyState();
    }

    /** The carrier radios and the select-all box are disabled while the list scrolls. */
    public final void setProviderEnabled(boolean enabled) {
        setFilterEnabled(enabled);
    }
}
