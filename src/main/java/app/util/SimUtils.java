package app.util;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.selbevio.smss.global.GlobalInfo;

import java.util.ArrayList;
import java.util.List;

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
}
