package app.customer;

import android.content.Context;
import android.content.SharedPreferences;

import callbacks.PredicateCallback;

import carrier.CarrierType;

import com.selbevio.smss.data.model.Customer;

import listeners.ResultListener;

import prefs.PreferenceProvider;

import util.StringUtils2;

/**
 * target is a CarrierType when this is used as a filter and a Context when it is used as a result
 * listener. Calling the other method throws ClassCastException.
 */
public final class ProxyRetentionHandler implements PredicateCallback, ResultListener {
    public final Object target;
    public final boolean enabled;

    public ProxyRetentionHandler(Object target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final boolean test(Object customer) {
        final CarrierType type = (CarrierType) this.target;
        Customer customer2 = (Customer) customer;
        // ALL keeps every customer without running carrier detection.
        return type == CarrierType.ALL || StringUtils2.detectCarrier(customer2.phoneNumber, this.enabled) == type;
    }

    @Override
    public final void onResult(Object param) {
        Context context = (Context) this.target;
        final SharedPreferences.Editor edit = PreferenceProvider.getPreferences(context).edit();
        edit.putBoolean("proxy_retention", this.enabled);
        edit.apply();
    }
}
