/*
 * Combines many unrelated small behaviours in one class. The kind set by each constructor decides
 * which behaviour an instance provides, and the two untyped slots, primary and secondary, hold
 * whatever state that behaviour needs. The behaviours include a linked queue whose producers swap
 * in nodes atomically, an exclusive lock on a .lck file, and colour and position arrays for
 * gradients. Others parse rollout metadata into a set, route named events and build objects in
 * get. Callers must only call the methods matching the kind they built, because each method casts
 * the slots to the types its own constructor stored.
 */
package app.session;

import a8.s_2;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.animation.Animation;

import app.tasks.j_2;

import c4.b0_2;

import com.selbevio.smss.global.database.AppDatabase;

import db.e1;

import gb.k_2;
import gb.q_2;

import gi.i;

import hg.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q5.h_2;

import tg.c0_2;
import tg.d0_2;
import tg.e0_2;

import text.StringFormatter;

import y6.o_2;

import z3.l_2;

public class MultiTypeHolder implements d5.b_2, fb.b_2, d0_2, l_2, y6.a_2, md.a_2, td.c_2 {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    /**
     * First state slot, whose type depends on kind: for example, the producer reference for kind
     * 21 or the lock path for kind 11.
     */
    public Object primary;
    /**
     * Second state slot: the consumer reference for kind 21, or, for kind 11, the open FileChannel
     * once lockFile succeeds.
     */
    public Object secondary;

    public MultiTypeHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    @Override
    public void a(od.b_2 listener) {
        rd.b_2.c((vd.a_2) primary, listener);
    }

    @Override
    public void b() {
        ((md.a_2) secondary).b();
    }

    @Override
    public c0_2 c() {
        return (f_2) primary;
    }

    @Override
    public void clear() {
        // Drains the queue by polling until poll returns null or the queue reports empty. The loop
        // body is empty because poll itself removes each element.
        while (poll() != null && !isEmpty()) {
        }
    }

    /**
     * Builds one entry per rollout in the container's rollouts array, each stamped with the
     * container's timestamp. The value for the affected key comes from the primary config store,
     * or else the secondary store, or else an empty string. A JSON error in any rollout aborts the
     * whole parse with ya.c_2.
     */
    public cb.d_2 parseRollouts(za.d_2 configContainer) throws ya.c_2 {
        JSONArray rolloutsFile = configContainer.g;
        long rolloutsTimestamp = configContainer.f;
        HashSet hashSet = new HashSet();
        for (int i = 0; i < rolloutsFile.length(); i++) {
            try {
                JSONObject rollout = rolloutsFile.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedKeys = rollout.getJSONArray("affectedParameterKeys");
                if (affectedKeys.length() > 1) {
                    String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedKeys);
                }
                // Only the first affected key is used, and a rollout with no keys gets an empty
                // key instead of failing.
                String affectedParameterKey = affectedKeys.optString(0, "");
                String affectedParameterValue = null;
                za.d_2 config = ((za.c_2) this.primary).c();
                if (config != null) {
                    try {
                        // A missing key makes getString throw JSONException; it is swallowed here
                        // so the lookup falls through to the next store.
                        affectedParameterValue = config.b.getString(affectedParameterKey);
                    } catch (JSONException e) {
                    }
                }
                // Fall back to the second store, then to an empty value.
                if (affectedParameterValue == null) {
                    String fallbackValue = "";
                    za.d_2 secondaryConfig = ((za.c_2) this.secondary).c();
                    if (secondaryConfig != null) {
                        try {
                            fallbackValue = secondaryConfig.b.getString(affectedParameterKey);
                        } catch (JSONException e) {
                        }
                    }
                    affectedParameterValue = fallbackValue;
                }
                int ignored = cb.e_2.a;
                cb.b_2 builder = new cb.b_2();
                if (rolloutId != null) {
                    builder.a = rolloutId;
                    String variantId = rollout.getString("variantId");
                    if (variantId != null) {
                        builder.b = variantId;
                        if (affectedParameterKey != null) {
                            builder.c = affectedParameterKey;
                            builder.d = affectedParameterValue;
                            builder.e = rolloutsTimestamp;
                            builder.f |= 1;
                            hashSet.add(builder.a());
                        } else {
                            throw new NullPointerException("Null parameterKey");
                        }
                    } else {
                        throw new NullPointerException("Null variantId");
                    }
                } else {
                    throw new NullPointerException("Null rolloutId");
                }
            } catch (JSONException e) {
                throw new ya.c_2("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new cb.d_2(hashSet);
    }

    /**
     * Creates the parent folders, opens the file for writing and takes an exclusive lock on its
     * channel. A non-null channel in secondary means the lock is already held, so repeat calls do
     * nothing. On any failure the channel is closed and secondary reset to null so a later call
     * can retry, and an IllegalStateException naming the path is thrown.
     */
    public void lockFile() throws IOException {
        String fileName = (String) this.primary;
        if (((FileChannel) this.secondary) == null) {
            try {
                File parent = new File(fileName);
                File parentDir = parent.getParentFile();
                if (parentDir != null) {
                    parentDir.mkdirs();
                }
                // Opening through FileOutputStream creates the file if needed and truncates it.
                this.secondary = new FileOutputStream(parent).getChannel();
                if (((FileChannel) this.secondary) != null) {
                    ((FileChannel) this.secondary).lock();
                }
            } catch (Throwable th) {
                FileChannel fileChannel = (FileChannel) this.secondary;
                if (fileChannel != null) {
                    fileChannel.close();
                }
                this.secondary = null;
                throw new IllegalStateException(StringFormatter.format("Unable to lock file: '", fileName, "'."), th);
            }
        }
    }

    /**
     * Forwards a bundle's name and params to one of two sinks. Params whose _o entry equals clx go
     * to primary and all others go to secondary. A bundle without a name is dropped, and missing
     * params become an empty bundle.
     */
    public void logEvent(int i, Bundle bundle) {
        Locale locale = Locale.US;
        bundle.toString();
        String string = bundle.getString("name");
        if (string != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            g9.b_2 eventSink = "clx".equals(params.getString("_o")) ? (j_2) this.primary : (s_2) secondary;
            if (eventSink != null) {
                eventSink.v(string, params);
            }
        }
    }

    /**
     * Kinds 2 and 3 build their object from a context held in primary plus a value fetched from
     * secondary. Every other kind combines values fetched from both slots.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 2:
                Context context = (Context) ((i) primary).i;
                Object obj = ((s_2) secondary).get();
                return new c5.d_2(context, (j_2) obj);
            case 3:
                Context appContext = (Context) ((f.a_2) primary).i;
                e1 configSource = (e1) ((ee.a_2) secondary).get();
                return new db.c0_2(appContext, configSource);
            default:
                q_2 baseRepository = (q_2) ((ee.a_2) primary).get();
                q_2 repository = (q_2) ((fb.c_2) secondary).get();
                return new k_2(baseRepository, repository);
        }
    }

    @Override
    public e0_2 getSource() {
        return (hg.g_2) secondary;
    }

    @Override
    public int h(z3.i options) {
        return 2;
    }

    @Override
    public boolean isEmpty() {
        // The queue is empty when the consumer end has caught up with the node the producer end
        // last swapped in.
        return ((AtomicReference) secondary).get() == ((AtomicReference) primary).get();
    }

    @Override
    public boolean j(Object data, File file, z3.i options) {
        // Takes the bitmap out of the drawable resource, pairs it with primary, and hands it to
        // secondary's j with the same file and options.
        b0_2 imageResource = (b0_2) data;
        return ((j4.b_2) secondary).j(new j4.d_2(((BitmapDrawable) imageResource.get()).getBitmap(), (d4.b_2) primary), file, options);
    }

    @Override
    public Object k(o_2 task) {
        q5.c_2 messengerProvider = (q5.c_2) primary;
        Bundle bundle = (Bundle) secondary;
        // When task.j() is false, the task is returned unchanged. A result without the
        // google.messenger key is also passed through; only when the key is present is a new call
        // started through primary with the stored bundle.
        if (!task.j()) {
            return task;
        }
        Bundle result = (Bundle) task.h();
        return (result == null || !result.containsKey("google.messenger")) ? task : messengerProvider.a(bundle).k(h_2.v, q5.e_2.w);
    }

    // Linked queue: primary holds the producer end, secondary the consumer end.
    @Override
    public boolean offer(Object obj) {
        // Appends by swapping the new node into the producer end first and only then linking the
        // previous tail to it. Between those two steps a consumer can see the new tail without its
        // link, which poll's spin loop handles. Null elements are rejected because poll uses null
        // to mean empty.
        if (obj != null) {
            yd.a_2 queueItem = new yd.a_2();
            queueItem.i = obj;
            ((yd.a_2) ((AtomicReference) this.primary).getAndSet(queueItem)).lazySet(queueItem);
            return true;
        }
        throw new NullPointerException("Null is not a valid element");
    }

    @Override
    public void onError(Throwable th) {
        ((md.a_2) secondary).onError(th);
    }

    @Override
    public Object poll() {
        // The consumer end points at a node whose value was already taken; the next real element
        // sits in that node's successor.
        yd.a_2 currentHead = (yd.a_2) ((AtomicReference) secondary).get();
        yd.a_2 headNext = (yd.a_2) currentHead.get();
        if (headNext != null) {
            Object value = headNext.i;
            // The value is cleared before advancing, so the new head becomes the empty sentinel
            // without keeping the element reachable.
            headNext.i = null;
            ((AtomicReference) secondary).lazySet(headNext);
            return value;
        } else if (currentHead == ((AtomicReference) primary).get()) {
            return null;
        } else {
            // A producer has swapped in a node but not linked it yet; wait for the link.
            do {
                headNext = (yd.a_2) currentHead.get();
            } while (headNext == null);
            Object value = headNext.i;
            headNext.i = null;
            ((AtomicReference) this.secondary).lazySet(headNext);
            return value;
        }
    }

    public MultiTypeHolder(Object secondary, int kind, Object primary, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiTypeHolder(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiTypeHolder(int kind) {
        this.kind = kind;
        // Kind 20 pairs a SparseIntArray with a shared registry, kind 21 sets up the empty queue,
        // and every other kind starts with two AtomicIntegers.
        switch (kind) {
            case 20:
                r5.c_2 registry = r5.c_2.d;
                this.primary = new SparseIntArray();
                this.secondary = registry;
                return;
            case 21:
                AtomicReference producerRef = new AtomicReference();
                this.primary = producerRef;
                AtomicReference consumerRef = new AtomicReference();
                this.secondary = consumerRef;
                // Both ends start at the same empty node.
                yd.a_2 queueItem = new yd.a_2();
                consumerRef.lazySet(queueItem);
                // After this both references point at the same node, which isEmpty reads as an
                // empty queue.
                yd.a_2 previousNode = (yd.a_2) producerRef.getAndSet(queueItem);
                return;
            default:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
        }
    }

    public MultiTypeHolder(AppDatabase appDatabase) {
        this.kind = 0;
        this.primary = appDatabase;
        this.secondary = new AppPreferences(2);
    }

    public MultiTypeHolder(String path) {
        this.kind = 11;
        // The lock path is the given path plus .lck. Secondary stays null until lockFile opens the
        // channel.
        this.primary = path.concat(".lck");
    }

    public MultiTypeHolder(fg.c_2 sessionContext) {
        this.kind = 7;
        ig.e_2 connection = (ig.e_2) sessionContext.e;
        // Wraps the connection's two ends with the session context: c() returns the first wrapper
        // and getSource the second.
        this.primary = new f_2(sessionContext, connection.e().c(), -1L, true);
        this.secondary = new hg.g_2(sessionContext, connection.e().getSource(), -1L, true);
    }

    public MultiTypeHolder(Animation animation) {
        // For kind 14 only one slot is set: primary for a view animation, secondary for an
        // animator.
        this.kind = 14;
        this.primary = animation;
        this.secondary = null;
    }

    public MultiTypeHolder(Animator animator) {
        this.kind = 14;
        this.primary = null;
        this.secondary = animator;
    }

    public MultiTypeHolder(ArrayList<Integer> colors, ArrayList<Float> positions) {
        this.kind = 10;
        // Copies colours and positions into parallel arrays sized by the colour count. Positions
        // must have at least that many entries or the loop fails, and any extra positions are
        // ignored.
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = colors.get(i).intValue();
            ((float[]) this.secondary)[i] = positions.get(i).floatValue();
        }
    }

    public MultiTypeHolder(int start, int end) {
        this.kind = 10;
        // Two-stop gradient, with the start colour at position 0 and the end colour at position 1.
        this.primary = new int[]{start, end};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    public MultiTypeHolder(int start, int center, int end) {
        this.kind = 10;
        // Three stops, with the centre colour at the midpoint 0.5.
        this.primary = new int[]{start, center, end};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }
}
