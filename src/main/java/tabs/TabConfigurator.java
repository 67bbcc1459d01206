/*
 * Maps a tab position to a fixed label and keeps nothing from its constructor argument, so every
 * instance names tabs the same way.
 */
package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the payment method tabs of the licence screen when TabLayoutMediator builds them, one per
 * page of the pager.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    private static final String[] PAYMENT_TABS = {"BANKING", "MOMO", "ZALOPAY", "VTMONEY"};

    public TabConfigurator(int kind) {
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Positions outside 0 to 3 leave the tab's text unset, so a pager with more than four
        // pages shows unlabelled tabs after the fourth.
        if (position >= 0 && position < PAYMENT_TABS.length) {
            tab.setText(PAYMENT_TABS[position]);
        }
    }
}
