package app.base;

import android.widget.CompoundButton;

import com.selbevio.smss.ui.activity.SettingActivity;

/**
 * CompoundButton.OnCheckedChangeListener for the switches in
 * {@link SettingActivity}. The {@code mode} field selects which preference toggle
 * to update.
 *
 * Each branch sets the corresponding boolean field on the activity and calls the
 * matching update-UI method so the views stay in sync.
 */
public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Modes 2 and 6 both set soundEnabled. Mode 3 and every unlisted mode set vibrateEnabled.
     */
    public final int mode;
    public final SettingActivity activity;

    public SettingCheckListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            // Only the activity field and its UI change here. This listener writes nothing to
            // preferences.
            case 0:
                activity.multiMessageEnabled = isChecked;
                activity.updateMultiMessageUi();
                break;
            case 1:
                activity.networkFilterEnabled = isChecked;
                activity.updateNetworkFilterUi();
                break;
            case 2:
                activity.soundEnabled = isChecked;
                activity.updateSoundUi();
                break;
            case 3:
                activity.vibrateEnabled = isChecked;
                activity.updateVibrationUi();
                break;
            case 4:
                activity.updateEnabled = isChecked;
                activity.updateUpdateUi();
                break;
            case 5:
                activity.limitEnabled = isChecked;
                activity.updateLimitUi();
                break;
            case 6:
                activity.soundEnabled = isChecked;
                activity.updateSoundUi();
                break;
            default:
                activity.vibrateEnabled = isChecked;
                activity.updateVibrationUi();
                break;
        }
    }
}
