/*
 * Handles API replies and errors for the object passed as target, and the kind picks the handling.
 * Array replies are parsed from their first element into an AppVersion with the app's Gson. Kind
 * 20 broadcasts that version, and any other kind shows an update dialog or a message on a
 * HomeActivity. Object replies always treat target as a SettingActivity. They hide loading, and on
 * status 1 they store the returned data encrypted in preferences and lock the ref code input.
 */
package app.ui.chip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.selbevio.smss.data.api.AppVersion;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.SettingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;
import network.JsonArrayCallback;
import network.JsonObjectCallback;
import network.ApiError;
import storage.Preferences;
import app.base.BaseActivity;
import app.prefs.AppSettings;

/**
 * One class serves many callback interfaces, and `kind` selects the behaviour where methods are
 * shared. Each method casts `target` to the type it expects, so calling a method on a wrapper
 * built for a different kind throws ClassCastException.
 *
 * The server replies it handles: kind 20, UpdateWorker's version check (JSONArray) -> the UPDATED
 * broadcast; kind 21, the home menu's update check (JSONArray) -> update dialog or up-to-date
 * message; kind 22, the settings screen's enterRefCode (JSONObject). The library code R8 merged
 * into this class is kept, out of the build, in TaggedWrapperLeftover.java.
 */
public class TaggedWrapper implements JsonObjectCallback, JsonArrayCallback {
    public final Object target;

    // Selects which behaviour the shared callback methods apply to the target.
    public final int kind;

    public TaggedWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onApiError(ApiError apiError) {
        // Kind 20 only records the error and shows nothing. Kind 21 shows it on a HomeActivity,
        // and any other kind, 22 included, shows it on a SettingActivity.
        switch (kind) {
            case 20:
                GlobalInfo.recordException(apiError);
                break;
            case 21:
                ((HomeActivity) target).showApiError(apiError);
                break;
            default:
                ((SettingActivity) target).showApiError(apiError);
                break;
        }
    }

    @Override
    public void onResponse(JSONArray object) {
        // Only kind 20 has its own case; every other kind falls to the HomeActivity path below.
        switch (kind) {
            case 20:

                AppVersion appVersion;
                try {
                    // Only element 0 is read. An empty array throws JSONException, which is
                    // caught, so nothing is broadcast.
                    JSONObject app = object.getJSONObject(0);
                    appVersion = GlobalInfo.getInstance().gson.fromJson(app.toString(), TypeToken.get(AppVersion.class));
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                    GlobalInfo.recordException(e);

                    // Leaving the switch here skips the broadcast, since appVersion was never
                    // assigned.
                    break;
                }
                try {
                    Intent updateIntent = new Intent();
                    updateIntent.setAction("com.example.smss.global.receiver.UPDATED");
                    updateIntent.putExtra("INTENT_APP_VERSION", appVersion);

                    // From API 24 the intent goes through LocalBroadcastManager to receivers in
                    // this process only; below that it is sent as a normal broadcast from the
                    // GlobalInfo context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        LocalBroadcastManager.getInstance(GlobalInfo.getInstance()).sendBroadcast(updateIntent);
                    } else {
                        GlobalInfo.getInstance().sendBroadcast(updateIntent);
                    }
                } catch (Exception e) {

                    // Send failures are only logged, not recorded the way parse failures are.
                    ErrorLogger.log(e);

                } break;
            default:

                HomeActivity homeActivity = (HomeActivity) target;

                // The progress shown by showProgress is BaseActivity's; HomeActivity's own
                // progressDialog field (the sending progress) hides it by name.
                if (((BaseActivity) homeActivity).progressDialog  != null && ((BaseActivity) homeActivity).progressDialog.isShowing()) {
                    ((BaseActivity) homeActivity).progressDialog.dismiss();

                }
                // The keep-screen-on flag is cleared before parsing, so the screen may sleep again
                // whatever the outcome.
                homeActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                try {
                    JSONObject localObject = object.getJSONObject(0);
                    AppVersion version = GlobalInfo.getInstance().gson.fromJson(localObject.toString(), TypeToken.get(AppVersion.class));
                    // For example, a version_code of 850 opens the update dialog and returns,
                    // while 849 or a null parse falls through to the up-to-date message.
                    if (version != null && version.version_code > 849) {
                        homeActivity.showUpdateDialog(homeActivity, version.description, version);

                        return;

                    }
                    String updateString = "Bạn đang sử dụng phiên bản mới nhất của ứng dụng. Phiên bản hiện tại là v8.4.9PROD phát hành ngày 07-12-2025.";
                    homeActivity.showMessage(updateString);

                } catch (JSONException e) {
                    ErrorLogger.log(e);
                    GlobalInfo.recordException(e);

                    // A parse failure is logged and recorded, yet the user sees the same
                    // up-to-date message as a normal reply.
                    String updateString = "Bạn đang sử dụng phiên bản mới nhất của ứng dụng. Phiên bản hiện tại là v8.4.9PROD phát hành ngày 07-12-2025.";
                    homeActivity.showMessage(updateString);
                }

                break;
        }
    }

    @Override
    public void onResponse(JSONObject obj) {
        // The cast does not check kind, so this method needs a SettingActivity target.
        SettingActivity settingActivity = (SettingActivity) target;
        // Loading is hidden first, so the indicator clears on every path, parse failures included.
        settingActivity.hideLoading();
        try {
            // All three keys are read before status is checked. A reply missing "data" throws even
            // when status is not 1, and it then shows the error text instead of the server
            // message.
            String message = obj.getString("message");
            int status = obj.getInt("status");
            String data = obj.getString("data");
            // Only status 1 stores the value; any other status shows the server's message.
            if (status == 1) {
                AppSettings companion = AppSettings.getSecureInstance();
                Preferences preferences = (Preferences) companion.prefs;
                // getClass makes a null prefs fail here with NullPointerException, before any edit
                // starts.
                preferences.getClass();
                SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
                // The value is encrypted before it is stored under the name that Preferences.key
                // derives. apply() writes it asynchronously.
                edit.putString(Preferences.key("refCode"), Preferences.encrypt(preferences, data));
                edit.apply();
                // The button is hidden and the input disabled, so the code cannot be entered again
                // on this screen.
                settingActivity.enterRefButton.setVisibility(View.GONE);
                settingActivity.refererCodeInput.setEnabled(false);
                Toast.makeText(settingActivity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            settingActivity.showMessage(message);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            GlobalInfo.recordException(e);
            // The fallback text includes the support account read from the secure settings
            // instance.
            String errorText = "Có lỗi xảy ra, vui lòng thử lại sau hoặc liên hệ Zalo " + AppSettings.getSecureInstance().getZaloSupportAccount() + " để được hỗ trợ.";
            settingActivity.showMessage(errorText);
        }
    }
}
