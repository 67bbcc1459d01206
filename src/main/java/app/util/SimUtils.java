/*
 * Reads the active SIM subscriptions from the platform subscription service and maps a
 * subscription's carrier name to an Operator by substring matching. A missing service, a null list
 * or a SecurityException all yield a new empty list, so callers can iterate without null checks.
 */
package app.util;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.selbevio.smss.global.GlobalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import enums.Operator;

/**
 * The phone's SIMs.
 */
public final class SimUtils {
    private SimUtils() {
    }

    /**
     * The active SIM subscriptions in slot order; empty when there is none, or when the
     * READ_PHONE_STATE permission is missing.
     */
    public static List<SubscriptionInfo> getActiveSubscriptions(Context context) {
        try {
            SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
            List<SubscriptionInfo> list = manager == null ? null : manager.getActiveSubscriptionInfoList();
            return list == null ? new ArrayList<>() : list;
        } catch (SecurityException e) {
            GlobalInfo.recordException(e);
            return new ArrayList<>();
        }
    }

    /**
     * The operator of a SIM, guessed from its carrier name as the SIM dialog guesses it when it
     * opens: Vietnamobile and Gmobile are tested before "MOBI", which their names contain too.
     */
    public static Operator operatorOf(SubscriptionInfo info) {
        CharSequence carrier = info.getCarrierName();
        // Upper-casing with the root locale keeps matching independent of the device language; a
        // null carrier name becomes empty, matches no key and ends at UNDEFINE.
        String name = carrier == null ? "" : carrier.toString().toUpperCase(Locale.ROOT);
        String[] keys = {"VIETTEL", "VIETNAM", "GMOBILE", "MOBI", "VINA", "ITEL", "LOCAL", "SAYMEE", "WINTEL", "OTHER"};
        Operator[] operators = {Operator.VIETTEL, Operator.VIETNAMMOBILE, Operator.GMOBILE, Operator.MOBIPHONE,
                Operator.VINAPHONE, Operator.ITEL, Operator.LOCAL, Operator.SAYMEE, Operator.WINTEL, Operator.OTHER};
        // keys and operators are parallel arrays: a match at index i returns operators[i], and the
        // first key found stops the search, so both arrays must change together and in the same
        // order.
        for (int i = 0; i < keys.length; i++) {
            if (name.contains(keys[i])) {
                return operators[i];
            }
        }
        return Operator.UNDEFINE;
    }
}
