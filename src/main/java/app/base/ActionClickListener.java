package app.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.AppSettings;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;

import binding.ClickBinder;
import click.BaseClickListener;
import common.NameUtils;
import secure.Preferences;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.model.LicenseInput;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.LicenseActivity;
import com.selbevio.smss.ui.activity.SettingActivity;
import json.GsonTypeToken;
import snackbar.MessageBar;
import tasks.IndexedRunnable;
import tooltip.ArrowDrawable;
import tooltip.Tooltip;
import tooltip.TooltipBuilder;

import java.io.File;
import java.util.List;

/**
 * One click handler for several screens. The mode picks the action and decides which activity type
 * target must be, because every branch casts it.
 */
public final class ActionClickListener extends BaseClickListener {
    public final int mode;
    public final BaseActivity target;

    /**
     * Modes 0 to 3 need a HomeActivity target and any other mode needs a LicenseActivity. A
     * mismatch throws ClassCastException on the first click.
     */
    public ActionClickListener(BaseActivity mTarget, int mode) {
        super();
        this.mode = mode;
        target = mTarget;
    }

    @Override
    public final void onClick(View aView) {
        switch (mode) {
            case 0: {
                    HomeActivity activity = (HomeActivity) target;
                    TooltipBuilder builder = new TooltipBuilder(activity);
                    // The anchor must be set before the null check below, which throws
                    // IllegalArgumentException when it is missing.
                    builder.anchorView = activity.moreAnchorView;
                    // Padding is set to 0 here, so the later "padding < 0" default never applies
                    // and the menu sits flush inside the tooltip.
                    builder.padding = 0.0F;
                    builder.arrowColor = activity.getColor(ColorRes.semiWhite);
                    // The menu is inflated with a null parent and not attached. The tooltip adds
                    // it to its own layout later.
                    builder.contentView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                            .inflate(LayoutRes.layout_more, null, false);
                    builder.gravity = Gravity.TOP;
                    if (builder.anchorView == null) {
                        throw new IllegalArgumentException("Anchor view not specified.");
                    }
                    // The checks below fill in only fields left unset. Colours and duration count
                    // as unset at 0, margin, padding, animation padding and maxWidth at any
                    // negative value, and arrow sizes at 0.
                    if (builder.backgroundColor == 0) {
                        builder.backgroundColor = activity.getColor(Tooltip.backgroundColorRes);
                    }
                    if (builder.shadowColor == 0) {
                        builder.shadowColor = Color.BLACK;
                    }
                    if (builder.textColor == 0) {
                        builder.textColor = activity.getColor(Tooltip.textColorRes);
                    }
                    // This is skipped on this path because contentView was inflated above.
                    if (builder.contentView == null) {
                        TextView textView = new TextView(activity);
                        textView.setTextAppearance(Tooltip.textAppearanceRes);
                        textView.setBackgroundColor(builder.backgroundColor);
                        textView.setTextColor(builder.textColor);
                        builder.contentView = textView;
                    }
                    if (builder.arrowColor == 0) {
                        builder.arrowColor = activity.getColor(Tooltip.arrowColorRes);
                    }
                    if (builder.margin < 0.0F) {
                        builder.margin = activity.getResources().getDimension(Tooltip.marginRes);
                    }
                    if (builder.padding < 0.0F) {
                        builder.padding = activity.getResources().getDimension(Tooltip.paddingRes);
                    }
                    if (builder.animationPadding < 0.0F) {
                        builder.animationPadding = activity.getResources().getDimension(Tooltip.animationPaddingRes);
                    }
                    if (builder.animationDuration == 0L) {
                        builder.animationDuration = activity.getResources().getInteger(Tooltip.animationDurationRes);
                    }
                    // direction 4 means the arrow follows the gravity
                    if (builder.arrowDirection == 4) {
                        // With gravity TOP set above, this resolves to direction 3. Any gravity
                        // other than the five listed, including combined flags such as TOP|START,
                        // throws.
                        int direction = 1;
                        switch (builder.gravity) {
                            case Gravity.CENTER:
                            case Gravity.BOTTOM:
                                direction = 1;
                                break;
                            case Gravity.TOP:
                                direction = 3;
                                break;
                            case Gravity.START:
                                direction = 2;
                                break;
                            case Gravity.END:
                                direction = 0;
                                break;
                            default:
                                throw new IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.");
                        }
                        builder.arrowDirection = direction;
                    }
                    // The arrow is built only after the direction is resolved, so it never gets
                    // the placeholder 4.
                    if (builder.arrowDrawable == null) {
                        builder.arrowDrawable = new ArrowDrawable(builder.arrowColor, builder.arrowDirection);
                    }
                    if (builder.arrowHeight == 0.0F) {
                        builder.arrowHeight = activity.getResources().getDimension(Tooltip.arrowHeightRes);
                    }
                    if (builder.arrowWidth == 0.0F) {
                        builder.arrowWidth = activity.getResources().getDimension(Tooltip.arrowWidthRes);
                    }
                    if (builder.maxWidth < 0.0F) {
                        builder.maxWidth = activity.getResources().getDimension(Tooltip.maxWidthRes);
                    }
                    // The new tooltip is stored in activity.moreTooltip first, because every row
                    // lookup below reads contentView through that field. A new tooltip is built on
                    // every click.
                    LinearLayout llAbout = (LinearLayout) (activity.moreTooltip = new Tooltip(builder)).contentView.findViewById(IdRes.llAbout);
                    LinearLayout llSupport = (LinearLayout) activity.moreTooltip.contentView.findViewById(IdRes.llSupport);
                    LinearLayout llHome = (LinearLayout) activity.moreTooltip.contentView.findViewById(IdRes.llHome);
                    LinearLayout llUpdate = (LinearLayout) activity.moreTooltip.contentView.findViewById(IdRes.llUpdate);
                    LinearLayout llReOpen = (LinearLayout) activity.moreTooltip.contentView.findViewById(IdRes.llReOpen);
                    LinearLayout llExit = (LinearLayout) activity.moreTooltip.contentView.findViewById(IdRes.llExit);
                    LinearLayout llFindDuplicate = (LinearLayout) activity.moreTooltip.contentView.findViewById(IdRes.llFindDuplicate);
                    // Each menu row gets its own HomeMenuClickListener mode from 2 to 9. Changing
                    // a number changes which action that row runs.
                    ClickBinder.bind((LinearLayout) activity.moreTooltip.contentView.findViewById(IdRes.llMixData), new HomeMenuClickListener(activity, 2));
                    ClickBinder.bind(llAbout, new HomeMenuClickListener(activity, 3));
                    ClickBinder.bind(llSupport, new HomeMenuClickListener(activity, 4));
                    ClickBinder.bind(llUpdate, new HomeMenuClickListener(activity, 5));
                    ClickBinder.bind(llReOpen, new HomeMenuClickListener(activity, 6));
                    ClickBinder.bind(llHome, new HomeMenuClickListener(activity, 7));
                    ClickBinder.bind(llExit, new HomeMenuClickListener(activity, 8));
                    ClickBinder.bind(llFindDuplicate, new HomeMenuClickListener(activity, 9));
                    Tooltip tooltip = activity.moreTooltip;
                    if (tooltip.dismissed) {
                        throw new IllegalArgumentException("Tooltip has been dismissed.");
                    }
                    // Both layout listeners are registered before the post below, so they are
                    // already in place when that task runs.
                    tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.locationLayoutListener);
                    tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.arrowLayoutListener);
                    tooltip.rootView.post(new IndexedRunnable(tooltip, 6));
                    break;
                }
            case 1: {
                    Context context = (HomeActivity) target;
                    context.startActivity(new Intent(context, SettingActivity.class));
                    break;
                }
            case 2: {
                    HomeActivity activity = (HomeActivity) target;
                    // In filter mode only the filtered list counts. A null or empty list shows the
                    // no-data bar instead of the dialog.
                    List customerList = activity.filterMode ? activity.filteredCustomers : activity.customers;
                    if (customerList != null && !customerList.isEmpty()) {
                        // Milliseconds make the suggested name differ per click, e.g.
                        // prefix_1700000000000.
                        long currentTimeMillis = System.currentTimeMillis();
                        HomeActivity.showExportFileDialog(activity, NameUtils.filePrefix() + "_" + currentTimeMillis,
                                "Danh sách khách hàng sau khi được sao lưu sẽ lưu trữ thành file Excel tại thư mục <font color='#3DAAFE'>"
                                        + Environment.DIRECTORY_DOWNLOADS + File.separator + "SMSS");
                    } else {
                        MessageBar bar = MessageBar.make(activity.rootLayout,
                                activity.getResources().getString(StringResources.text_no_data), 0);
                        bar.setAnchorView(IdRes.snackBarAnchor);
                        bar.show();
                    }
                    break;
                }
            case 3: {
                    HomeActivity activity = (HomeActivity) target;
                    List customerList = activity.filterMode ? activity.filteredCustomers : activity.customers;
                    if (customerList != null && !customerList.isEmpty()) {
                        // The password prompt appears only when there is at least one customer in
                        // the active list.
                        HomeActivity.promptPassword(activity);
                    } else {
                        MessageBar bar = MessageBar.make(activity.rootLayout,
                                activity.getResources().getString(StringResources.text_no_data), 0);
                        bar.setAnchorView(IdRes.snackBarAnchor);
                        bar.show();
                    }
                    break;
                }
            default: {
                    LicenseActivity activity = (LicenseActivity) target;
                    // Input saved under "licenseInput" takes priority over the stored license.
                    // With neither, empty email and phone are shown with the flag false.
                    String json = ((Preferences) AppSettings.getSecureInstance().preferences).getString("licenseInput", null);
                    com.google.gson.a_2 gson = GlobalInfo.getInstance().gson;
                    LicenseInput input = (LicenseInput) gson.b(json, new GsonTypeToken<>(LicenseInput.class));
                    if (input == null) {
                        License license = AppSettings.getSecureInstance().getLicense();
                        if (license != null) {
                            // The final flag is true only when the details come from the stored
                            // license.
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
