/*
 * Shows ZaloPay wallet payment details. onCreateView inflates the ZaloPay layout, then
 * onViewCreated reads zalopayPaymentAccount from the Preferences behind the secure AppSettings,
 * falling back to a built-in string. StringUtils' wallet parsers split that string into account
 * code and account name for two text views. A fixed wallet label always fills the first text view,
 * and the other two are hidden when their part is null or empty.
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

public class ZaloPayFragment extends PaymentFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(LayoutRes.fragment_zalopay , viewGroup , false);
        return rootView;
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState){

        AppSettings settings = AppSettings.getSecureInstance();
        // Set before the try so a failed read still leaves a string for the parsers; the same
        // literal is also getString's default argument.
        String transferDetail = "SĐT: 0900000000 (LE THI HOA)";
        try {
            // The cast to Preferences is inside the try, so a ClassCastException is logged like
            // any read failure instead of crashing the view setup.
            transferDetail = ((Preferences) settings.preferences).getString("zalopayPaymentAccount", "SĐT: 0900000000 (LE THI HOA)");
        } catch (Exception e) {
            Logger.logException(e);
        }
        String bankAccCode = StringUtils.getWalletAccountCode(transferDetail);
        String bankAccName = StringUtils.getWalletAccountName(transferDetail);

        // The bank-name view is reused for the wallet label and is never hidden on this screen.
        AppCompatTextView tvBankName = rootView.findViewById(IdRes.tvBankName);
        tvBankName.setVisibility(View.VISIBLE);
        tvBankName.setText("Ví điện tử: ZaloPay");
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
