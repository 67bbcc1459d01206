/*
 * Handles clicks for buttons on the home and licence screens, choosing the action by the mode
 * fixed at construction. Mode 0 builds and shows the overflow tooltip menu and wires each of its
 * rows to a HomeMenuClickListener with its own mode. Mode 1 opens the settings screen. Modes 2 and
 * 3 act on the customer list currently shown, and fall back to a no-data snackbar when that list
 * is null or empty. Any other mode fills the licence info view. The target must be a HomeActivity
 * for modes 0 to 3 and a LicenseActivity otherwise, or the cast in onClick throws
 * ClassCastException.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.prefs.AppSettings;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;

import app.listener.BaseClickListener;
import binding.ClickBinder;
import common.NameUtils;
import storage.Preferences;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.model.LicenseInput;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.LicenseActivity;
import com.selbevio.smss.ui.activity.SettingActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.util.List;

public final class ActionClickListener extends BaseClickListener {
    /**
     * Selects the action in onClick: values 0 to 3 are home-screen actions, and every other value
     * falls to the licence branch.
     */
    public final int mode;
    /**
     * Stored without a type check; onClick casts it to the activity type the mode needs.
     */
    public final BaseActivity target;

    public ActionClickListener(BaseActivity mTarget, int mode) {
        this.mode = mode;
        target = mTarget;
    }

    @Override
    public final void onClick(View aView) {
        switch (mode) {
            case 0: {
                    HomeActivity activity = (HomeActivity) target;
                    // The menu tooltip sits above the more button, flush (padding 0), with the
                    // layout_more rows as its content. A new tooltip is built on every click.
                    activity.popupMenu = new SimpleTooltip.Builder(activity).anchorView(activity.moreButton).padding(0.0F)
                            .arrowColor(activity.getColor(ColorRes.semiWhite)).contentView(LayoutRes.layout_more).gravity(Gravity.TOP).build();
                    // The rows are looked up inside the tooltip's own content view, so they can
                    // only be found after build() has inflated layout_more.
                    LinearLayout llAbout = (LinearLayout) activity.popupMenu.findViewById(IdRes.llAbout);
                    LinearLayout llSupport = (LinearLayout) activity.popupMenu.findViewById(IdRes.llSupport);
                    LinearLayout llHome = (LinearLayout) activity.popupMenu.findViewById(IdRes.llHome);
                    LinearLayout llUpdate = (LinearLayout) activity.popupMenu.findViewById(IdRes.llUpdate);
                    LinearLayout llReOpen = (LinearLayout) activity.popupMenu.findViewById(IdRes.llReOpen);
                    LinearLayout llExit = (LinearLayout) activity.popupMenu.findViewById(IdRes.llExit);
                    LinearLayout llFindDuplicate = (LinearLayout) activity.popupMenu.findViewById(IdRes.llFindDuplicate);
                    // HomeMenuClickListener modes 2 to 9 map one-to-one onto these rows, so
                    // changing a number changes which action a row triggers.
                    ClickBinder.bind((LinearLayout) activity.popupMenu.findViewById(IdRes.llMixData), new HomeMenuClickListener(activity, 2));
                    ClickBinder.bind(llAbout, new HomeMenuClickListener(activity, 3));
                    ClickBinder.bind(llSupport, new HomeMenuClickListener(activity, 4));
                    ClickBinder.bind(llUpdate, new HomeMenuClickListener(activity, 5));
                    ClickBinder.bind(llReOpen, new HomeMenuClickListener(activity, 6));
                    ClickBinder.bind(llHome, new HomeMenuClickListener(activity, 7));
                    ClickBinder.bind(llExit, new HomeMenuClickListener(activity, 8));
                    ClickBinder.bind(llFindDuplicate, new HomeMenuClickListener(activity, 9));
                    activity.popupMenu.show();
                    break;
                }
            case 1: {
                    // Only the Context side is used to start SettingActivity, but the cast still
                    // requires the target to be a HomeActivity.
                    Context context = (HomeActivity) target;
                    context.startActivity(new Intent(context, SettingActivity.class));
                    break;
                }
            case 2: {
                    HomeActivity activity = (HomeActivity) target;
                    // showingAll picks the active list: allCustomers when true, providerCustomers
                    // when false. Mode 3 makes the same choice.
                    List customerList = !activity.showingAll ? activity.providerCustomers : activity.allCustomers;
                    if (customerList != null && !customerList.isEmpty()) {
                        // The export name is the NameUtils prefix, an underscore and the epoch
                        // milliseconds, e.g. prefix_1700000000000. The message names the public
                        // downloads directory followed by SMSS as the destination.
                        long currentTimeMillis = System.currentTimeMillis();
                        HomeActivity.showExportFileDialog(activity, NameUtils.filePrefix() + "_" + currentTimeMillis,
                                "Danh sách khách hàng sau khi được sao lưu sẽ lưu trữ thành file Excel tại thư mục <font color='#3DAAFE'>"
                                        + Environment.DIRECTORY_DOWNLOADS + File.separator + "SMSS");
                    } else {
                        // A duration of 0 equals Snackbar.LENGTH_LONG. Anchoring to snackBarAnchor
                        // places the bar above that view instead of at the bottom edge.
                        Snackbar bar = Snackbar.make(activity.rootLayout,
                                activity.getResources().getString(StringResources.text_no_data), 0);
                        bar.setAnchorView(IdRes.snackBarAnchor);
                        bar.show();
                    }
                    break;
                }
            case 3: {
                    HomeActivity activity = (HomeActivity) target;
                    List customerList = !activity.showingAll ? activity.providerCustomers : activity.allCustomers;
                    if (customerList != null && !customerList.isEmpty()) {
                        // The search box appears only when there is at least one customer in
                        // the active list.
                        HomeActivity.showSearchBox(activity);
                    } else {
                        Snackbar bar = Snackbar.make(activity.rootLayout,
                                activity.getResources().getString(StringResources.text_no_data), 0);
                        bar.setAnchorView(IdRes.snackBarAnchor);
                        bar.show();
                    }
                    break;
                }
            default: {
                    // The saved licenseInput JSON wins over the stored License and is shown with
                    // the flag false. Without it, a stored License supplies email and phone with
                    // the flag true. With neither, empty strings and false are shown.
                    LicenseActivity activity = (LicenseActivity) target;
                    String json = ((Preferences) AppSettings.getSecureInstance().preferences).getString("licenseInput", null);
                    Gson gson = GlobalInfo.getInstance().gson;
                    // Gson returns null for a null JSON string, so a missing preference lands in
                    // the input == null branch.
                    LicenseInput input = gson.fromJson(json, TypeToken.get(LicenseInput.class));
                    if (input == null) {
                        License license = AppSettings.getSecureInstance().getLicense();
                        if (license != null) {
                            LicenseActivity.showLicenseInfo(activity, license.email, license.phone_number, true);
                        } else {
                            LicenseActivity.showLicenseInfo(activity, "", "", false);
                        }
                    } else {
                        LicenseActivity.showLicenseInfo(activity, input.getEmail(), input.getPhoneNumber(), false);
                    }
                    break;
                }
        }
    }
}
