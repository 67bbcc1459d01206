/*
 * Shows MoMo wallet payment details. onCreateView inflates the MoMo layout, then onViewCreated
 * reads the raw momoPaymentAccount string from the Preferences behind the secure AppSettings.
 * StringUtils' wallet parsers split that string into account code and account name, which fill two
 * text views. The first text view always shows a fixed wallet label, while the other two are
 * hidden whenever their part is null or empty.
 */
package payment.fragments;

import logging.Logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.LayoutRes;
import storage.Preferences;
import util.StringUtils;

public class MomoFragment extends PaymentFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(LayoutRes.fragment_momo , viewGroup , false);
        return rootView;
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState){
        AppSettings settings = AppSettings.getSecureInstance();
        // The same literal is the starting value and getString's default argument, so it is what
        // gets parsed whenever the read below throws.
        String transferDetail = "SĐT: 0900000000 (LE THI HOA)";
        try {
            // settings.preferences is cast to Preferences to read by key; any exception here, a
            // failed cast included, is logged and the starting value stays.
            transferDetail = ((Preferences) settings.preferences).getString("momoPaymentAccount", "SĐT: 0900000000 (LE THI HOA)");
        } catch (Exception e) {
            Logger.logException(e);
        }
        String bankAccCode = StringUtils.getWalletAccountCode(transferDetail);
        String bankAccName = StringUtils.getWalletAccountName(transferDetail);

        // This view reuses the bank-name id but always shows the fixed wallet label, so unlike the
        // bank screen it is never hidden.
        AppCompatTextView tvBankName = rootView.findViewById(IdRes.tvBankName);
        tvBankName.setVisibility(View.VISIBLE);
        tvBankName.setText("Ví điện tử: MOMO");
        tvBankName.setTextIsSelectable(true);
        tvBankName.setSelected(true);


        AppCompatTextView tvBankAccountCode = rootView.findViewById(IdRes.tvAccountCode);
        if(StringUtils.isNullOrEmpty(bankAccCode)) {
            tvBankAccountCode.setVisibility(View.GONE);
        }else {
            tvBankAccountCode.setVisibility(View.VISIBLE);
            tvBankAccountCode.setText(bankAccCode);
            tvBankAccountCode.setTextIsSelectable(true);
            tvBankAccountCode.setSelected(true);
        }


        AppCompatTextView tvBankAccountName = rootView.findViewById(IdRes.tvAccountName);
        if(StringUtils.isNullOrEmpty(bankAccName)) {
            tvBankAccountName.setVisibility(View.GONE);
        }else {
            tvBankAccountName.setVisibility(View.VISIBLE);
            tvBankAccountName.setText("CTK: " + bankAccName);
            tvBankAccountName.setTextIsSelectable(true);
            tvBankAccountName.setSelected(true);
        }

    }

}
