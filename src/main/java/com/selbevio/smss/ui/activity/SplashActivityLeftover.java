/*
 * Library code that R8 had inlined into SplashActivity at three call sites, cut out of it unchanged
 * and kept out of the build. Each block is what was left of one public library call, which
 * SplashActivity now makes instead:
 * - startLicenseFlow(): play-services Tasks' addOnCompleteListener(Activity, listener), with the
 *   lifecycle fragment that drops the listener when the activity stops;
 * - onCreate(): WorkManager's OneTimeWorkRequest.Builder, Data, Constraints and enqueue;
 * - onCreate(): FirebaseMessaging.getInstance().getToken() with its completion listener.
 */
package com.selbevio.smss.ui.activity;

import androidx.fragment.app.d_2;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import f3.g0_2;
import f3.w_2;
import f3.x_2;
import f3.y_2;
import listeners.ResultListener;
import me.j_2;
import me.r_2;
import r1.a_2;
import v8.f_2;
import y6.h_2;
import y6.l_2;
import y6.o_2;

final class SplashActivityLeftover { // cut out of SplashActivity

    // startLicenseFlow(), the remote config fetch:
    void startLicenseFlow() {
                o_2 fetchTask = remoteConfig.fetch();
                l_2 completionListener = new l_2(y6.i.a, taskListener);
                fetchTask.b.d(completionListener);
                // Binds the listener to this activity's lifecycle through a retained fragment
                WeakHashMap initialFragmentRefs = t5.s_2.w0;
                d_2 fragmentManager = r();
                WeakHashMap fragmentRefs = t5.s_2.w0;
                Reference reference = (WeakReference) fragmentRefs.get(this);
                t5.s_2 lifecycleFragment;
                if (reference == null || (lifecycleFragment = (t5.s_2) reference.get()) == null) {
                    try {
                        lifecycleFragment = (t5.s_2) fragmentManager.B("SLifecycleFragmentImpl");
                    } catch (ClassCastException e) {
                        throw new IllegalStateException("Fragment with tag SLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                                e);
                    }
                    if (lifecycleFragment == null || lifecycleFragment.H) {
                        lifecycleFragment = new t5.s_2();
                        a_2 transaction = new a_2(fragmentManager);
                        transaction.f(0, lifecycleFragment, "SLifecycleFragmentImpl", 1);
                        transaction.d(true);
                    }
                    fragmentRefs.put(this, new WeakReference<>(lifecycleFragment));
                }
                y6.n_2 stopCallback;
                synchronized (lifecycleFragment) {
                    stopCallback = y6.n_2.class.cast(((Map) lifecycleFragment.v0.b).get("TaskOnStopCallback"));
                    if (stopCallback == null) {
                        stopCallback = new y6.n_2(lifecycleFragment);
                    }
                    t5.s_2 lockedFragment = lifecycleFragment;
                }
                stopCallback.h(completionListener);
                fetchTask.q();
    }

    // onCreate(), the history worker and the messaging token:
    void onCreate() {
        int networkRequestFlag = o3.e_2.b;
        LinkedHashSet triggers = new LinkedHashSet<>();
        w_2 networkType = w_2.CONNECTED;
        o3.e_2 networkRequest = new o3.e_2(null);
        LinkedHashMap inputValues = new LinkedHashMap<>();
        inputValues.put("INTENT_ACTION", 3);
        x_2 requestBuilder = new x_2(HistoryWorker.class);
        requestBuilder.c.add("DeleteHistoryWorker");
        f3.i inputData = new f3.i(inputValues);
        k2.v_2.t(inputData);
        requestBuilder.b.e = inputData;
        Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? j_2.p0(triggers) : r_2.i;
        f3.e_2 constraints = new f3.e_2(networkRequest, networkType, false, false, false, false, -1L, -1L, contentTriggers);
        requestBuilder.b.j = constraints;
        y_2 workRequest = (y_2) requestBuilder.a();
        g0_2.t(GlobalInfo.getInstance()).m(workRequest);
        PermissionHelper messagingStore = FirebaseMessaging.k;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(f_2.c());
        }
        h_2 tokenSource = new h_2();
        messaging.f.execute(new c.d_2(messaging, tokenSource, 14));
        o_2 tokenTask = tokenSource.a;
        ResultListener tokenListener = new ResultListener(27);
        b5.s_2 mainExecutor = y6.i.a;
        l_2 tokenCompletion = new l_2(mainExecutor, tokenListener);
        tokenTask.b.d(tokenCompletion);
        tokenTask.q();
    }
}
