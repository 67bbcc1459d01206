/*
 * Code R8 merged into app.customer.OperatorFilter that no app code reaches (nothing builds
 * it with a Context or calls it as a ResultListener), cut out of it unchanged. It stays out of
 * the build. The app's part (the carrier filter) is in OperatorFilter.java.
 */
package app.customer;

import android.content.Context;
import android.content.SharedPreferences;

import listeners.ResultListener;

import prefs.PreferenceProvider;

final class OperatorFilterLeftover implements ResultListener { // the original class is OperatorFilter
    @Override
    public final void onResult(Object param) {
        // target must hold a Context here, and enabled is the value stored under proxy_retention.
        Context context = (Context) this.target;
        final SharedPreferences.Editor edit = PreferenceProvider.getPreferences(context).edit();
        edit.putBoolean("proxy_retention", this.enabled);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // reporting no failure, unlike commit.
        edit.apply();
    }
}
