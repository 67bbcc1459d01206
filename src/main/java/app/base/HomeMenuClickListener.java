/*
 * Click handler for the home screen's menu actions, each chosen by action and run against one
 * HomeActivity. Every action except 0 and 1 first dismisses the activity's popup menu. It then
 * opens a dialog, a URL or the exit flow, shuffles or saves the customers in view, or starts an
 * update check. Where customers are needed, showingAll decides whether allCustomers or
 * providerCustomers is used, and a null or empty list shows a no-data snackbar anchored to the
 * snackbar anchor view instead.
 */
package app.base;

import android.view.View;

import android.view.WindowManager;
import com.google.android.material.snackbar.Snackbar;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;

import app.config.AppInfo;
import app.customer.CustomerImporter;
import network.ApiCall;
import network.ApiRequest;
import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.StringResources;
import logging.Logger;
import util.StringUtils;
import app.ui.adapter.CustomerAdapter;
import app.ui.chip.TaggedWrapper;
import util.IntentUtils;

import java.util.Collections;
import java.util.List;

public final class HomeMenuClickListener implements View.OnClickListener {

    /**
     * Actions 0 and 1 open the template editor and 2 shuffles. 3 to 8 in turn show an info dialog,
     * open a confirm dialog, check for updates, show a two-button dialog, open the home page and
     * show the exit dialog. Any other value saves the list in view.
     */
    public final int action;

    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        switch (this.action) {
            case 0:
                homeActivity.showTemplateEditor();
                break;
            case 1:
                homeActivity.showTemplateEditor();
                break;
            case 2:
                homeActivity.popupMenu.dismiss();
                // When the list in view is null or empty, a "no data" snackbar replaces the
                // shuffle.
                if (homeActivity.showingAll) {
                    List customers = homeActivity.allCustomers;
                    if (customers == null || customers.isEmpty()) {
                        Snackbar snackbar = Snackbar.make(homeActivity.rootLayout, homeActivity.getResources().getString(StringResources.text_no_data), Snackbar.LENGTH_LONG);
                        snackbar.setAnchorView(IdRes.snackBarAnchor);
                        snackbar.show();
                    } else {
                        CustomerAdapter customerAdapter = homeActivity.customerAdapter;
                        List list = customerAdapter.customers;
                        // If the adapter's own list is null or empty, the click ends here without
                        // notifying the adapter.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // In the all view only the adapter's list is shuffled, and
                        // notifyDataSetChanged redraws every row in the new order.
                        Collections.shuffle(customerAdapter.customers);
                        customerAdapter.notifyDataSetChanged();
                    }
                } else {
                    List customers = homeActivity.providerCustomers;
                    if (customers == null || customers.isEmpty()) {
                        Snackbar snackbar = Snackbar.make(homeActivity.rootLayout, homeActivity.getResources().getString(StringResources.text_no_data), Snackbar.LENGTH_LONG);
                        snackbar.setAnchorView(IdRes.snackBarAnchor);
                        snackbar.show();
                    } else {
                        // In a provider view, providerCustomers is shuffled and then the adapter's
                        // list is shuffled on its own, each with a fresh random order.
                        Collections.shuffle(homeActivity.providerCustomers);
                        CustomerAdapter customerAdapter = homeActivity.customerAdapter;
                        List list = customerAdapter.customers;
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        Collections.shuffle(customerAdapter.customers);
                        customerAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3:
                homeActivity.popupMenu.dismiss();
                // Shows an info dialog under code 34 whose body fills the developer-info string
                // resource with a release text.
                homeActivity.showInfoDialog(34, homeActivity, "Thông tin ứng dụng", String.format(homeActivity.getString(StringResources.TEXT_DEV_INFO), "Phiên bản hiện tại là v8.4.9PROD phát hành ngày 07-12-2025"));
                break;
            case 4:
                homeActivity.popupMenu.dismiss();
                // Code 13 marks the confirm dialog, and its message ends with the support account
                // read from AppSettings.
                homeActivity.showConfirmDialog(13, homeActivity, "Mở Zalo", Logger.concat("Liên hệ hỗ trợ và báo lỗi cho nhà phát triển ứng dụng qua Zalo ", AppSettings.getSecureInstance().getZaloSupportAccount(), "."));
                break;
            case 5:
                homeActivity.popupMenu.dismiss();
                // Without a network connection, only a message naming the support account is shown
                // and no request is made.
                if (!GlobalInfo.getInstance().isNetworkConnected()) {
                    homeActivity.showMessage("Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo " + AppSettings.getSecureInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                } else {
                    // It keeps the screen on while the update check runs.
                    homeActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    homeActivity.showProgress(StringUtils.getString(StringResources.TEXT_CHECKING_UPDATE));
                    String urlVersionInfo = AppInfo.getUrlVersionInfo();
                    ApiRequest requestTarget = new ApiRequest(urlVersionInfo);
                    ApiCall task = new ApiCall(requestTarget);
                    TaggedWrapper taggedWrapper = new TaggedWrapper(homeActivity, 21);
                    // The answer is a JSON array whose first element is the latest version.
                    task.executeArray(taggedWrapper);
                }
                break;
            case 6:
                homeActivity.popupMenu.dismiss();
                homeActivity.showTwoButtonDialog(homeActivity, 22, StringUtils.getString(StringResources.cancel), StringUtils.getString(StringResources.ok), 21, "Bạn có muốn quay lại phiên làm việc trước?<br>Phiên làm việc trước bắt đầu từ lần đăng nhập gần nhất và dữ liệu khách hàng chưa hoàn thành gửi tin nhắn sẽ khôi phục lại.");
                break;
            case 7:
                homeActivity.popupMenu.dismiss();
                IntentUtils.openUrl(homeActivity, AppSettings.getSecureInstance().getHomePageUrl());
                break;
            case 8:
                homeActivity.popupMenu.dismiss();
                homeActivity.showExitDialog();

                break;
            default:
                homeActivity.popupMenu.dismiss();
                if (homeActivity.showingAll) {
                    List customers = homeActivity.allCustomers;
                    if (customers == null || customers.isEmpty()) {
                        Snackbar snackbar = Snackbar.make(homeActivity.rootLayout, homeActivity.getResources().getString(StringResources.text_no_data), Snackbar.LENGTH_LONG);
                        snackbar.setAnchorView(IdRes.snackBarAnchor);
                        snackbar.show();
                    } else {
                        // The loading view is shown before the save starts; helper must be a
                        // CustomerImporter or the cast throws.
                        homeActivity.showLoading();
                        ((CustomerImporter) homeActivity.helper).saveAll(homeActivity.allCustomers);
                    }
                } else {
                    List customers = homeActivity.providerCustomers;
                    if (customers == null || customers.isEmpty()) {
                        Snackbar snackbar = Snackbar.make(homeActivity.rootLayout, homeActivity.getResources().getString(StringResources.text_no_data), Snackbar.LENGTH_LONG);
                        snackbar.setAnchorView(IdRes.snackBarAnchor);
                        snackbar.show();
                    } else {
                        homeActivity.showLoading();
                        ((CustomerImporter) homeActivity.helper).saveAll(homeActivity.providerCustomers);
                    }
                }
                break;
        }
    }
}
