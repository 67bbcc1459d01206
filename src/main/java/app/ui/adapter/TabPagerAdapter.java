package app.ui.adapter;

import androidx.annotation.NonNull;

import r1.c0_2;

import payment.fragments.BankTransferFragment;
import payment.fragments.MomoFragment;
import payment.fragments.ViettelMoneyFragment;
import payment.fragments.ZaloPayFragment;

public final class TabPagerAdapter extends androidx.viewpager2.adapter.a_2 {

    /**
     * One fragment per payment tab, created once with the adapter. Their array order is the order
     * a() counts.
     */
    public final androidx.fragment.app.b_2[] fragments = {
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
    public final int a() {
        return fragments.length;
    }

    public TabPagerAdapter(@NonNull c0_2 fragmentManager, @NonNull androidx.lifecycle.a_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
