/*
 * Shows Viettel Money wallet payment details. onCreateView inflates the vtmoney layout, then
 * onViewCreated takes the account string from a dedicated getter on the secure AppSettings
 * instance. StringUtils' wallet parsers split that string into account code and account name. A
 * fixed wallet label always fills the first text view, and the code and name views are hidden when
 * their part is null or empty.
 */
package payment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.LayoutRes;
import util.StringUtils;

public class ViettelMoneyFragment extends PaymentFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(LayoutRes.fragment_vtmoney , viewGroup , false);
        return rootView;
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState){
        // Unlike the MoMo and ZaloPay screens, there is no local default and no try/catch here, so
        // the getter's result goes straight to the parsers and any exception it throws reaches the
        // fragment lifecycle.
        String transferDetail = AppSettings.getSecureInstance().getVtmoneyPaymentAccount();
        String bankAccCode = StringUtils.getWalletAccountCode(transferDetail);
        String bankAccName = StringUtils.getWalletAccountName(transferDetail);

        // The bank-name view is always visible here, carrying the wallet label rather than a
        // parsed value.
        AppCompatTextView tvBankName = rootView.findViewById(IdRes.tvBankName);
        tvBankName.setVisibility(View.VISIBLE);
        tvBankName.setText("Ví điện tử: Viettel Money");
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
