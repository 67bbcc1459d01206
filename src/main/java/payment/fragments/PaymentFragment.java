package payment.fragments;

import android.content.Context;

import hosting.FragmentHost;

import app.base.BaseActivity;

public abstract class PaymentFragment extends androidx.fragment.app.b_2 {

    @Override
    public final void v(Context context) {
        super.v(context);
        FragmentHost host = Q;
        // Resolves the host activity as a BaseActivity; the result is not kept.
        BaseActivity activity = (BaseActivity) (host == null ? null : host.activity);
    }
}
