/*
 * Keeps the payment tab strip and its ViewPager2 in step. Selecting a tab moves the pager to that
 * page, then recolours the indicator and the selected tab text with the colour for that position,
 * using the activity's black colour for unselected text. It then looks up the fragment at that
 * position in the activity's pager adapter. Colours are read from the LicenseActivity fields on
 * each selection, not cached.
 */
package app.base;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.selbevio.smss.ui.activity.LicenseActivity;
import payment.fragments.BankTransferFragment;
import payment.fragments.MomoFragment;
import payment.fragments.ViettelMoneyFragment;
import payment.fragments.ZaloPayFragment;

public final class MainTabSelectListener implements TabLayout.OnTabSelectedListener {

    public final LicenseActivity activity;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public MainTabSelectListener(LicenseActivity anActivity,
                                 ViewPager2 aPager,
                                 TabLayout aLayout) {

        activity = anActivity;
        viewPager = aPager;
        tabLayout = aLayout;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab aTab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab aTab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab aTab) {
        // Copied from the activity on each call, in tab order: positions 0 to 3 use the first four
        // colours.
        final int allTealColor = activity.greenColor;
        final int allLightOrange = activity.momoColor;
        final int allLightPink = activity.zaloColor;
        final int allLightRed = activity.vtMoneyColor;
        final int allLightBlack = activity.blackColor;

        final int position = aTab.getPosition();
        viewPager.setCurrentItem(position);

        // Positions 0 to 3 each get their own colour. Any other position leaves the previous
        // indicator and text colours in place.
        switch (position) {
            case 0: {
                    tabLayout.setSelectedTabIndicatorColor(allTealColor);
                    tabLayout.setTabTextColors(allLightBlack, allTealColor);
                    break;
                }
            case 1: {
                    tabLayout.setSelectedTabIndicatorColor(allLightOrange);
                    tabLayout.setTabTextColors(allLightBlack, allLightOrange);
                    break;
                }
            case 2: {
                    tabLayout.setSelectedTabIndicatorColor(allLightPink);
                    tabLayout.setTabTextColors(allLightBlack, allLightPink);
                    break;
                }
            case 3: {
                    tabLayout.setSelectedTabIndicatorColor(allLightRed);
                    tabLayout.setTabTextColors(allLightBlack, allLightRed);
                    break;
                }
            default:
                break;
        }

        TabPagerAdapter pagerAdapter = activity.pagerAdapter;
        Fragment tabFragment;
        // Position -1, which TabLayout reports for a tab not attached to a layout, and positions
        // past the fragments array both yield null instead of an index error.
        if (position != -1) {
            Fragment[] fragments = pagerAdapter.fragments;
            if (position < fragments.length) {
                tabFragment = fragments[position];
            } else {
                tabFragment = null;
            }
        } else {
            tabFragment = null;
        }

        if (tabFragment != null) {
            if (tabFragment instanceof BankTransferFragment) {
                BankTransferFragment bankFragment = (BankTransferFragment) tabFragment;
            } else if (tabFragment instanceof MomoFragment) {
                MomoFragment momoFragment = (MomoFragment) tabFragment;
            } else if (tabFragment instanceof ZaloPayFragment) {
                ZaloPayFragment zaloFragment = (ZaloPayFragment) tabFragment;
            } else if (tabFragment instanceof ViettelMoneyFragment) {
                ViettelMoneyFragment vtFragment = (ViettelMoneyFragment) tabFragment;
            }
        }
    }
}
