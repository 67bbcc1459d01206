/*
 * Shows bank-transfer details on a payment screen. onCreateView inflates the banking layout, then
 * onViewCreated reads one account setting from the secure AppSettings instance. StringUtils splits
 * that setting into bank name, account code and account name, which fill three text views found by
 * their IdRes ids. Each view is hidden when its part is null or empty; otherwise it is shown, made
 * selectable and marked selected.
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

public class BankTransferFragment extends PaymentFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = layoutInflater.inflate(LayoutRes.fragment_banking , viewGroup , false);
        return rootView;
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState){
        // All three parts are split out of this one stored setting by StringUtils.
        String bankTransferDetail = AppSettings.getSecureInstance().getBankingPaymentAccount();
        String bankName = StringUtils.getBankName(bankTransferDetail);
        String bankAccCode = StringUtils.getBankAccountCode(bankTransferDetail);
        String bankAccName = StringUtils.getBankAccountName(bankTransferDetail);

        AppCompatTextView tvBankName = rootView.findViewById(IdRes.tvBankName);
        // GONE rather than INVISIBLE, so a missing part takes no space; the else branch sets
        // VISIBLE again explicitly.
        if(StringUtils.isNullOrEmpty(bankName)) {
            tvBankName.setVisibility(View.GONE);
        }else {
            tvBankName.setVisibility(View.VISIBLE);
            tvBankName.setText("Ngân hàng: " + bankName);
            tvBankName.setTextIsSelectable(true);
            tvBankName.setSelected(true);
        }


        AppCompatTextView tvBankAccountCode = rootView.findViewById(IdRes.tvAccountCode);
        if(StringUtils.isNullOrEmpty(bankAccCode)) {
            tvBankAccountCode.setVisibility(View.GONE);
        }else {
            tvBankAccountCode.setVisibility(View.VISIBLE);
            // The account code is shown without a label prefix, while the bank name and account
            // name each get one.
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
