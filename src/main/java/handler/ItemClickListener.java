/*
 * One click listener class serves two adapter lists. The mode chosen at construction decides how
 * item is cast. Any mode other than 4 is handled as the SIM list.
 */
package handler;

import android.view.View;

import com.selbevio.smss.data.api.OtherApp;
import com.selbevio.smss.ui.activity.SettingActivity;

import app.ui.adapter.SimAppAdapter;
import app.ui.adapter.SimViewHolder;
import util.IntentUtils;

/**
 * Row taps of SimAppAdapter. Mode 4 (other-apps list of the settings screen, item an OtherApp)
 * opens the app's download link; mode 5 (SIM list of the send dialog, item the row's
 * SimViewHolder) ticks or unticks the row's box, whose own listener does the rest.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final SimAppAdapter adapter;
    public final Object item;
    public final int mode;

    public ItemClickListener(SimAppAdapter adapter, Object item, int mode) {
        this.adapter = adapter;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 4:
                OtherApp app = (OtherApp) item;
                // A null app or a missing or empty link makes the tap do nothing.
                if (app != null && app.getDownloadUrl() != null && !app.getDownloadUrl().isEmpty()) {
                    // In this mode, the adapter's listener must be the settings screen; any other
                    // type throws ClassCastException here.
                    IntentUtils.openUrl((SettingActivity) adapter.listener, app.getDownloadUrl());
                }
                break;
            default:
                SimViewHolder holder = (SimViewHolder) item;
                // A disabled box keeps its state, so tapping the row changes nothing.
                if (holder.checkBox.isEnabled()) {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                }
                break;
        }
    }
}
