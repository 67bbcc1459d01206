package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import payment.fragments.BankTransferFragment;
import payment.fragments.MomoFragment;
import payment.fragments.ViettelMoneyFragment;
import payment.fragments.ZaloPayFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {

    /**
     * One fragment per payment tab, created once with the adapter. Their array order is the order
     * getItemCount() counts, and createFragment hands out the one for each page.
     */
    public final Fragment[] fragments = {
            new BankTransferFragment(),
            new MomoFragment(),
            new ZaloPayFragment(),
            new ViettelMoneyFragment()
    };

    /**
     * -1 means no tab is selected yet.
     */
    public int selectedPosition = -1;

    @Override
    public final int getItemCount() {
        return fragments.length;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        return fragments[position];
    }

    public TabPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
