/*
 * Library internals that R8 merged into app.dispatch.DispatchCallback (firebase-messaging,
 * WorkManager, datatransport, firebase-common, commons-lang3 functions and coroutine/Rx bridges),
 * cut out of it unchanged. No app code reaches them and they do not compile against the public
 * libraries, so this file stays out of the build. The app's kinds (28, 6, 7, 8) are in
 * DispatchCallback.java.
 */
package app.dispatch;

import android.animation.Animator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import com.google.firebase.FirebaseCommonRegistrar;
import app.dispatch.a_2;
import app.dispatch.d_2;
import view.HomeView;
import d1.u_2;
import d1.v_2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import k2.y_2;
import kf.b0_2;
import kf.g0_2;
import kf.o1_2;
import kf.s0_2;
import kf.w_2;
import oh.f0_2;
import oh.j1_2;
import oh.m1_2;
import oh.n1_2;
import oh.o0_2;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.BooleanConsumer;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.commons.lang3.function.FailableDoubleConsumer;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableIntFunction;
import org.apache.commons.lang3.function.FailableLongConsumer;
import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.commons.lang3.function.TriConsumer;
import org.apache.commons.lang3.function.TriFunction;
import p6.h5_2;
import r1.j0_2;
import r1.k0;

/**
 * Every member reads its operands from the fields first and second and casts them to the types its
 * method needs, and the branching methods choose by kind. A mismatch between kind and the stored
 * values shows up as a ClassCastException only when the method is called.
 */
final class DispatchCallbackLeftover { // the members below were DispatchCallback's; its original declaration was:
/*
public final class DispatchCallback implements ca.a_2,
        v.j_2,
        j5.b_2,
        d_2,
        qd.b_2,
        qd.a_2,
        FailableIntFunction,
        FailableBooleanSupplier,
        Functions.FailableSupplier,
        Functions.FailableRunnable,
        i5.f_2,
        y6.c_2,
        y6.a_2,
        BooleanConsumer,
        FailableDoubleConsumer,
        FailableIntConsumer,
        FailableLongConsumer,
        TriConsumer,
        TriFunction,
        q0.b_2,
        y6.g_2 {
*/

    @Override
    public void a(ca.b_2 event) {
        // The event is passed to first and then to second, in that order. If first throws, second
        // is not called.
        ca.a_2 first = (ca.a_2) this.first;
        ca.a_2 second = (ca.a_2) this.second;
        first.a(event);
        second.a(event);
    }

    @Override
    public void accept(double value) {
        // first and second must both be FailableDoubleConsumer, or the cast fails at call time.
        oh.t_2.b((FailableDoubleConsumer) first, (FailableDoubleConsumer) second, value);
    }

    /**
     * Each andThen overload passes this object and its argument to the helper class for its
     * interface, the same class whose b method the matching accept or apply calls.
     */
    @Override
    public BooleanConsumer andThen(BooleanConsumer consumer) {
        return oh.a_2.a(this, consumer);
    }

    @Override
    public Object apply(int arg) {
        // first must be a FailableFunction and second an Object array.
        return ArrayUtils.i((FailableFunction) first, (Object[]) second, arg);
    }

    public void subscribeAndRun(vd.b_2 subscriber) {
        // first must hold the starting context and second the object passed as the last argument
        // to e0.
        pe.j_2 source = (pe.j_2) first;
        y_2 other = (y_2) second;
        // The default scheduler is added only when the combined context is not already it and has
        // no element under pe.f_2.i, so a value supplied in source is kept.
        pe.j_2 combined = kf.y_2.g(pe.k_2.i, source, true);
        sf.e_2 scheduler = g0_2.a;
        pe.j_2 effectiveCtx = combined;
        // The comparison with scheduler is by reference, so only the identical scheduler object
        // skips the K lookup.
        if (combined != scheduler && combined.K(pe.f_2.i) == null) {
            effectiveCtx = combined.F(scheduler);
        }

        // This method and subscribeAndSchedule differ only in the last constructor argument, 0
        // here and 1 there.
        kf.a_2 coroutine = new rf.b_2(effectiveCtx, subscriber, 0);
        rf.a_2 flowAdapter = new rf.a_2(coroutine);
        // The subscriber is given the adapter before the coroutine is started, so it holds the
        // handle before the block can run.
        rd.b_2.e(subscriber, new rd.a_2(flowAdapter));
        // Starting comes last: e0 runs with w_2.DEFAULT, with the coroutine itself and other as
        // its remaining arguments.
        coroutine.e0(w_2.DEFAULT, coroutine, other);
    }

    // cut out of d(y6.o_2), now onComplete(Task):
            case 14:
                ((ia.g_2) first).a((Intent) second);
                /**
                 * This kind requires an ia.g_2 in first and an Intent in second.
                 */
                break;

    @Override
    public y6.o_2 e(Object obj) {
        // first must be the za.c_2 whose field c this method writes, and second the za.d_2 passed
        // to h5_2.r.
        za.c_2 macawClient = (za.c_2) this.first;
        za.d_2 localAuth = (za.d_2) this.second;
        // The task argument is ignored apart from this cast.
        Void v = (Void) obj;
        // The field is set while holding the client's own lock. The value returned is a second
        // result of h5_2.r, not the object stored in the field.
        synchronized (macawClient) {
            macawClient.c = h5_2.r(localAuth);
        }
        return h5_2.r(localAuth);
    }

    @Override
    public Object f(v.i completer) {
        // Both branches follow the same pattern. A shared flag is created, a status callback is
        // registered on completer.c when one is present, and the work is queued on the executor.
        // The mode argument, 0 or 1, must be the same for f3.p_2 and f3.q_2 within a branch.
        switch (kind) {
            case 1:
                Executor executor = (Executor) this.first;
                o3.m_2 listener = (o3.m_2) this.second;
                
                AtomicBoolean completed = new AtomicBoolean(false);
                // The same AtomicBoolean instance goes into both the status callback and the
                // queued work, so a change made by one is seen by the other.
                f3.p_2 callback = new f3.p_2(completed, 0);
                
                v.h_2 cancellable = completer.c;
                // completer.c may be null, and in that case no status callback is registered.
                if (cancellable != null) {
                    cancellable.f(callback, f3.l_2.INSTANCE);
                }
                // The work is queued only after the callback is registered, so the callback is in
                // place before the executor can run the work.
                executor.execute(new f3.q_2(0, completed, completer, listener));
                // Kind 1 returns this fixed string, while the other kinds return le.r_2.a.
                return "setForegroundAsync";
            default:
                Executor workExecutor = (Executor) this.first;
                ze.a_2 workTransform = (ze.a_2) this.second;
                
                AtomicBoolean isCanceled = new AtomicBoolean(false);
                f3.p_2 statusCallback = new f3.p_2(isCanceled, 1);
                
                v.h_2 cancellationToken = completer.c;
                if (cancellationToken != null) {
                    cancellationToken.f(statusCallback, f3.l_2.INSTANCE);
                }
                workExecutor.execute(new f3.q_2(1, isCanceled, completer, workTransform));
                return le.r_2.a;
        }
    }

    @Override
    public Object g() {
        switch (kind) {
            case 3:
                a5.s_2 source = (a5.s_2) this.first;
                Iterable iterable = (Iterable) this.second;
                // source.c is cast through i5.d_2 to i5.h_2, so for this kind it must be an
                // i5.h_2.
                i5.h_2 store = (i5.h_2) ((i5.d_2) source.c);
                // getClass only dereferences store, so a null store throws NullPointerException
                // here instead of inside the statement code.
                store.getClass();
                // With an empty iterable, no DELETE statement is compiled or run.
                if (iterable.iterator().hasNext()) {
                    // The IN clause text comes from i5.h_2.F over the iterable and is appended to
                    // the statement text, which runs as a single statement.
                    store.a().compileStatement("DELETE FROM events WHERE _id in " + i5.h_2.F(iterable)).execute();
                }
                // Both branches return null, so callers of g get no result.
                return null;
            default:
                a5.s_2 source2 = (a5.s_2) this.first;
                HashMap hashMap = (HashMap) this.second;
                // Each map entry is recorded with e5.c_2.INVALID_PAYLOD: the key as the string
                // argument and the integer value as the count.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    // The store is read from source2.i for every entry and must be an i5.h_2. A
                    // map value that is not an Integer fails its cast.
                    i5.c_2 eventStore = (i5.c_2) source2.i;
                    ((i5.h_2) eventStore).o(((Integer) entry.getValue()).intValue(), e5.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public Object get() {
        // Returns whatever Functions.c gives for the function in first and the argument in second.
        return Functions.c((Functions.FailableFunction) this.first, this.second);
    }

    @Override
    public boolean getAsBoolean() {
        // Kind 10 evaluates through Functions, and every other kind through Failable, with the
        // same first and second fields.
        switch (kind) {
            case 10:
                return Functions.k((Functions.FailablePredicate) this.first, this.second);
            default:
                return Failable.q((FailablePredicate) this.first, this.second);
        }
    }

    public void scheduleSubscription(wd.e_2 subscriber) {
        pe.j_2 source = (pe.j_2) this.first;
        u_2 callback = (u_2) this.second;
        o1_2 io = g0_2.b;
        // Same dereference idiom as in g: a null io throws NullPointerException at this point.
        io.getClass();
        // The dispatcher is built from g0_2.b and source directly, without the default scheduler
        // check that the two other subscribe methods make.
        pe.j_2 ioDispatcher = f3.g0_2.B(io, source);
        // subscriber and callback both go into the block, with null and 12 as the remaining
        // arguments.
        v_2 block = new v_2(callback, subscriber, null, 12);

        // The block is started with w_2.ATOMIC on the dispatcher made from g0_2.b and source.
        b0_2 deferred = kf.y_2.n(s0_2.i, ioDispatcher, w_2.ATOMIC, block);
        rf.a_2 flowToPublisher = new rf.a_2(deferred);
        // Unlike the other subscribe methods, the subscriber receives the adapter only after
        // kf.y_2.n has started the block.
        rd.b_2.e(subscriber, new rd.a_2(flowToPublisher));
    }

    @Override
    public Object i(b5.v_2 container) {
        switch (kind) {
            case 5:
                String str = (String) this.first;
                a_2 component = (a_2) this.second;
                try {
                    // endSection sits in finally, so the trace section is closed even when the
                    // component throws. Android requires begin and end to pair on the same thread.
                    Trace.beginSection(str);
                    return component.f.i(container);
                } finally {
                    Trace.endSection();
                }
            default:
                String name = (String) this.first;
                j1_2 config = (j1_2) this.second;
                // The Context is looked up from the container by class, and every case below calls
                // a method on it, so it must be present.
                Context context = (Context) container.a(Context.class);
                // The value stays "" whenever a case finds nothing, so the returned pair never has
                // a null value.
                String value = "";
                ApplicationInfo appInfo;
                String str2;
                // config.i selects which fact about the app or device becomes the value; name is
                // returned beside it unchanged.
                switch (config.i) {
                    case 9:
                        appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            // Target SDK as a decimal string; for example, 33 becomes "33".
                            value = String.valueOf(appInfo.targetSdkVersion);
                        }
                        break;
                    case 10:
                        appInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so on older
                        // releases the value stays empty.
                        if (appInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(appInfo.minSdkVersion);
                        }
                        break;
                    case 11:
                        // Feature checks run in a fixed order, and the first match wins. A device
                        // reporting both television and watch is reported as "tv".
                        int sdk = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        // The embedded feature is checked only from API 26. A device matching none
                        // of these features gets "".
                        if (sdk >= 26
                                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        }
                        break;
                    default:
                        // The installer name is null when it is not known, for example after a
                        // sideload, and then the value stays empty.
                        str2 = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (str2 != null) {
                            // The installer name is passed through FirebaseCommonRegistrar.a
                            // before it becomes the value.
                            value = FirebaseCommonRegistrar.a(str2);
                        }
                        break;
                }
                // Every call builds a new pair from name and value.
                return new xa.a_2(name, value);
        }
    }

    /**
     * subscriber here is an xd.a_2 rather than a vd.b_2. Each step follows subscribeAndRun, and
     * the subscriber again receives the adapter before e0 starts the coroutine.
     */
    public void subscribeAndSchedule(xd.a_2 subscriber) {
        pe.j_2 source = (pe.j_2) this.first;
        y_2 other = (y_2) this.second;
        pe.j_2 combined = kf.y_2.g(pe.k_2.i, source, true);
        sf.e_2 scheduler = g0_2.a;
        pe.j_2 effectiveCtx = combined;
        if (combined != scheduler && combined.K(pe.f_2.i) == null) {
            effectiveCtx = combined.F(scheduler);
        }

        kf.a_2 coroutine = new rf.b_2(effectiveCtx, subscriber, 1);
        rf.a_2 flowAdapter = new rf.a_2(coroutine);
        rd.b_2.e(subscriber, new rd.a_2(flowAdapter));
        coroutine.e0(w_2.DEFAULT, coroutine, other);
    }

    @Override
    public Object k(y6.o_2 task) {
        ia.i i = (ia.i) this.first;
        // second is the key removed from i.b, which is treated as a t.e_2.
        String str = (String) this.second;
        // The entry is removed while holding the lock on i. The task is returned unchanged so
        // later steps receive the same result.
        synchronized (i) {
            ((t.e_2) i.b).remove(str);
        }
        return task;
    }

    @Override
    public void onCancel() {
        Animator animator = (Animator) this.first;
        j0_2 operation = (j0_2) this.second;
        // The operation is passed to af.j_2.e together with its parameter name before the animator
        // is touched.
        af.j_2.e(operation, "$operation");
        // Ending the animator runs its end state now, rather than leaving it partly played.
        animator.end();
        if (androidx.fragment.app.d_2.F(2)) {
            operation.toString();
        }
    }

    // cut out of run():
            default:
                // Any kind other than 7 passes second to the consumer held in first.
                Functions.g((Functions.FailableConsumer) this.first, this.second);
                break;

    /**
     * Like the double and long overloads, first and second must both implement the interface that
     * matches the argument type.
     */
    @Override
    public void accept(int value) {
        f0_2.b((FailableIntConsumer) first, (FailableIntConsumer) second, value);
    }

    @Override
    public FailableDoubleConsumer andThen(FailableDoubleConsumer consumer) {
        return oh.t_2.a(this, consumer);
    }

    /**
     * first must be a TriFunction and second a Function, and n1_2.b receives both together with
     * the three arguments.
     */
    @Override
    public Object apply(Object t, Object u, Object v) {
        return n1_2.b((TriFunction) first, (Function) second, t, u, v);
    }

    @Override
    public void accept(long value) {
        o0_2.b((FailableLongConsumer) first, (FailableLongConsumer) second, value);
    }

    @Override
    public FailableIntConsumer andThen(FailableIntConsumer consumer) {
        return f0_2.a(this, consumer);
    }

    @Override
    public Object apply(Object obj) {
        // first is the i5.h_2 store that loads events, and second is the filter whose priority c
        // is loaded first. obj must be an open SQLiteDatabase.
        i5.h_2 local = (i5.h_2) first;
        b5.k_2 filterFn = (b5.k_2) second;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        // helper.b is the total event limit that all the priority queries below share.
        i5.a_2 helper = local.w;

        // Events matching filterFn's own priority are loaded first, up to the helper.b limit.
        ArrayList all = local.j(db, filterFn, helper.b);
        // values() returns the constants in declaration order, which fixes the order in which the
        // other priorities are tried.
        y4.d_2[] values = y4.d_2.values();
        // The remaining slots are then filled from the other priorities, in y4.d_2 order. For
        // example, with a limit of 100 and 70 loaded first, the next priority may add up to 30.
        // When that fills the list, the loop stops.
        for (y4.d_2 priority : values) {
            if (priority != filterFn.c) {
                int remaining = helper.b - all.size();
                if (remaining <= 0) break;
                // filterFn.b(priority) gives a filter for that priority, and remaining caps how
                // many rows it may add.
                all.addAll(local.j(db, filterFn.b(priority), remaining));
            }
        }

        HashMap metaMap = new HashMap();
        // This builds a comma-separated id list. For example, ids 4, 7 and 9 give "event_id IN
        // (4,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < all.size(); i++) {
            sb.append(((i5.b_2) all.get(i)).a);
            if (i < all.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Only event_id, name and value are read, matching the getLong(0), getString(1) and
        // getString(2) calls below.
        Cursor cursor = db.query(
                "event_metadata",
                new String[]{"event_id", "name", "value"},
                sb.toString(),
                null,
                null,
                null,
                null);
        // The cursor is closed in finally, so an exception while reading rows does not leak it.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Metadata rows are grouped into one set per event id, created the first time that
                // id appears.
                Set attachSet = (Set) metaMap.get(Long.valueOf(eventId));
                if (attachSet == null) {
                    attachSet = new HashSet();
                    metaMap.put(Long.valueOf(eventId), attachSet);
                }
                attachSet.add(new i5.g_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        // attach the loaded metadata to each event that has any
        ListIterator iter = all.listIterator();
        // A ListIterator is used so that each event can be replaced in place with set while the
        // loop runs.
        while (iter.hasNext()) {
            i5.b_2 event = (i5.b_2) iter.next();
            long id = event.a;
            // Events without metadata keep their original object.
            if (!metaMap.containsKey(Long.valueOf(id))) {
                continue;
            }

            // The builder comes from event.c, and every name and value pair stored for this id is
            // added to it before b() builds the new event.
            b5.h_2 builder = event.c.c();
            for (i5.g_2 pair : (Set<i5.g_2>) metaMap.get(Long.valueOf(id))) {
                builder.a(pair.a, pair.b);
            }

            b5.k_2 targetNumber = event.b;
            b5.i newEvent = builder.b();
            // The event is replaced at the same position with the same id and b, so order and size
            // of the list are unchanged.
            iter.set(new i5.b_2(id, targetNumber, newEvent));
        }
        return all;
    }

    /**
     * first and second must both be TriConsumers, and m1_2.b receives them with the three
     * arguments.
     */
    @Override
    public void accept(Object t, Object u, Object v) {
        m1_2.b((TriConsumer) first, (TriConsumer) second, t, u, v);
    }

    @Override
    public FailableLongConsumer andThen(FailableLongConsumer consumer) {
        return o0_2.a(this, consumer);
    }

    /**
     * first and second must both be BooleanConsumers, and oh.a_2.b receives them with the value.
     */
    @Override
    public void accept(boolean value) {
        oh.a_2.b((BooleanConsumer) first, (BooleanConsumer) second, value);
    }

    @Override
    public TriConsumer andThen(TriConsumer consumer) {
        return m1_2.a(this, consumer);
    }

    @Override
    public TriFunction andThen(Function function) {
        return n1_2.a(this, function);
    }
}
