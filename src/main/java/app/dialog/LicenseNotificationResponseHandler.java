/*
 * Receives the raw notification response for ExportDialog and parses it with the shared Gson from
 * GlobalInfo into a list of LicenseNotification. A non-empty list goes to updateNotifications. A
 * null or empty result switches the dialog to its no-data state. An API failure and malformed JSON
 * both end in the generic error message, and only the parse failure is also logged.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import logging.ErrorLogger;
import network.ApiError;
import com.google.gson.reflect.TypeToken;
import app.res.StringResources;
import network.JsonResponseCallback;

import com.selbevio.smss.data.api.LicenseNotification;
import com.selbevio.smss.global.GlobalInfo;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.JsonParseException;

public final class LicenseNotificationResponseHandler implements JsonResponseCallback {
    /**
     * The dialog whose fields and methods every callback drives; no method checks it for null.
     */
    public final ExportDialog presenter;

    public LicenseNotificationResponseHandler(ExportDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onApiError(ApiError result) {
        // The details in the result are not used. Every failure shows the same generic message.
        presenter.showEmptyMessage("Có lỗi xảy ra");
    }

    @Override
    public final void onResponse(String json) {
        ExportDialog host = this.presenter;
        try {
            GlobalInfo info = GlobalInfo.getInstance();
            com.google.gson.Gson parser = info.gson;
            // The type comes from LicenseNotificationListType, so the value returned through Gson's
            // TypeToken can be cast to List<LicenseNotification>.
            Type type = new LicenseNotificationListType().getType();
            // Malformed JSON throws JsonParseException, which the catch below handles. For
            // example, a body of "[]" gives an empty list, so the no-data state follows, and a
            // JSON null gives a null list with the same result.
            List<LicenseNotification> list = (List<LicenseNotification>) parser.fromJson(json, TypeToken.get(type));
            // Only a non-empty list reaches updateNotifications. A null or empty result shows the
            // empty state instead.
            if (list != null && !list.isEmpty()) {
                host.updateNotifications(list);
            } else {
                // These are the same three casts the callback's kind 0 branch uses, set to the
                // same empty-state visibilities: placeholder shown, list and sync layout hidden.
                LinearLayout contentLayout = (LinearLayout) host.fileNameField;
                contentLayout.setVisibility(View.VISIBLE);

                RecyclerView listView = (RecyclerView) host.host;
                listView.setVisibility(View.GONE);

                LinearLayout syncLayout = (LinearLayout) host.exportButton;
                syncLayout.setVisibility(View.GONE);

                // Only this branch sets the no-data text. The error path uses showEmptyMessage.
                host.messageView.setText(StringResources.text_no_data);
            }
        } catch (JsonParseException parseError) {
            // The parse error is logged twice, through ErrorLogger before the message is shown and
            // through GlobalInfo after it.
            ErrorLogger.log(parseError);
            host.showEmptyMessage("Có lỗi xảy ra");

            GlobalInfo info = GlobalInfo.getInstance();
            info.logException(parseError);
        }
    }
}
