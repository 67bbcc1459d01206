/*
 * Shows a version label and either the server-disconnect text (ARG_TYPE 0) or the force-update
 * text (any other value), with a support button and an update button. onCreate reads ARG_TYPE into
 * serverErrorType before setting the layout, and bindViews picks the message from that field.
 * onClick serves both buttons behind one shared 800 ms tap guard.
 */
package com.selbevio.smss.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseActivity;

import binding.ClickBinder;

import id.DndPermissionHandler;

import com.selbevio.smss.global.GlobalInfo;

import app.customer.DefaultPresenter;

import dialog.ImageTouchListener;

import util.IntentUtils;

import logging.Logger;

import app.prefs.AppSettings;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;

import storage.Preferences;

public class SupportActivity extends BaseActivity implements DndPermissionHandler, View.OnClickListener {
    /**
     * Time of the last accepted tap on the elapsedRealtime clock. Starting at 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;
    /**
     * 0 selects the disconnect text; any other value selects the update text.
     */
    public int serverErrorType = 0;

    @Override
    public final void initViews() {
        helper = new DefaultPresenter(4, false);
    }

    @Override
    public final void bindViews() {
        AppCompatTextView tvVersion = findViewById(IdRes.tvVersion);
        String version = "Phiên bản v8.4.9PROD.07122025";
        tvVersion.setText(version);
        tvVersion.setSelected(true);
        tvVersion.setVisibility(View.VISIBLE);
        TextView tvContent = findViewById(IdRes.tvContent);
        AppCompatButton btUpdate = findViewById(IdRes.btUpdate);
        AppCompatButton btSupport = findViewById(IdRes.btSupport);
        if (this.serverErrorType == 0) {
            tvContent.setText(StringResources.TEXT_ERROR_SERVER_DISCONNECT);
        } else {
            tvContent.setText(StringResources.TEXT_ERROR_FORCE_UPDATE);
        }
        ClickBinder.bind(btUpdate, this);
        ClickBinder.bind(btSupport, this);
        AppCompatImageView ivAppLogo = findViewById(IdRes.ivAppLogo);
        ivAppLogo.setOnTouchListener(new ImageTouchListener(4));
    }

    @Override
    public final void initData() {
        host = this;
    }

    @Override
    public void onClick(View view) {
        // Taps within 800 ms of the last accepted tap are dropped and don't reset the window. For
        // example, taps at 0, 500 and 900 ms accept the first and the third.
        if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        int id = view.getId();
        if (id == IdRes.btSupport) {
            try {
                Intent zaloIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://zalo.me/" + AppSettings.getSecureInstance().getAdminPhoneNumber()));
                startActivity(zaloIntent);
            } catch (Exception e) {
                // If no activity takes the link, the error is recorded and IntentUtils.openUrl
                // tries the same address again.
                GlobalInfo.getInstance().recordException(e);
                IntentUtils.openUrl(this, "https://zalo.me/" + AppSettings.getSecureInstance().getAdminPhoneNumber());
            }
        } else if (id == IdRes.btUpdate) {
            AppSettings settings = AppSettings.getSecureInstance();
            String updateUrl = "http://updates.example/files/app-release.apk";
            try {
                // If the stored URL can't be read, the built-in default is kept.
                updateUrl = ((Preferences) settings.preferences)
                        .getString("forceUpdateHostUrl", "http://updates.example/files/app-release.apk");
            } catch (Exception e) {
                Logger.log(e);
            }
            IntentUtils.openUrl(this, updateUrl);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, the disconnect text, when the extra is missing.
        serverErrorType = getIntent().getIntExtra("ARG_TYPE", 0);
        setContentView(LayoutRes.activity_support);
    }

    @Override
    public final void onResult(Object result) {
    }

}
