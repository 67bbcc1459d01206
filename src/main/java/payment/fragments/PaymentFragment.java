package payment.fragments;

import android.content.Context;

import app.base.BaseActivity;

public abstract class PaymentFragment extends androidx.fragment.app.Fragment {

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Resolves the host activity as a BaseActivity; the result is not kept.
        BaseActivity activity = (BaseActivity) getActivity();
    }
}
