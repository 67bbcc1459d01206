/*
 * Holds one object in value and acts on it according to the int kind, which each constructor sets.
 * The largest group of methods reads typed fields from a copied Bundle: getBundleString falls back
 * from a "gcm.n." key to its "gcm.notification." form, and the integer, boolean, JSON, light,
 * vibration and localized-text getters all build on it. Other methods pick an instance-creation
 * strategy for a reflected class, copy a stream into a file through a pooled buffer, apply window
 * insets, relay menu callbacks, digest a long, or keep a map of entries keyed by id. Each method
 * casts value to the type it expects, so it must only be called on an instance whose constructor
 * stored that type.
 */
package app.notification;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase;

import app.activity.h0_2;

import com.google.android.material.appbar.AppBarLayout;

import db.r0_2;

import g4.b0_2;
import g4.c0_2;
import g4.s_2;
import g4.t_2;
import g4.y_2;

import he.h_2;

import i9.m_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kb.e_2;
import kb.k_2;
import kb.l_2;

import app.ui.chip.f_2;
import app.ui.chip.i;

import m1.n_2;
import m1.u_2;

import mc.d_2;

import n.j_2;

import o.v0_2;

import org.json.JSONArray;
import org.json.JSONException;

import p6.h5_2;

import r1.w_2;

import u0.o_2;
import u0.p1_2;

import y6.g_2;

/**
 * Each interface override that depends on kind switches on it, and any kind not listed falls into
 * the default branch, which casts value to that branch's type.
 */
public class PayloadHelper implements o_2, fb.b_2, t_2, z3.b_2, v0_2, h7.a_2, g_2, z3.g_2, i, n_2, ee.a_2, j_2 {
    public static volatile PayloadHelper sInstance;
    /**
     * Fixed at construction; selects the branch taken in get, f, l, n, s and toString, and which
     * object the int constructor stores.
     */
    public final int kind;
    /**
     * Shared by every method, and its runtime type follows the constructor: a Bundle copy for kind
     * 20, a LinkedHashMap for kind 8, an 8-byte ByteBuffer for kind 21, a HashSet for unlisted
     * kinds, and so on.
     */
    public Object value;

    /**
     * Stores obj as given; the caller must pair kind with an obj of the type that kind's methods
     * cast value to.
     */
    public PayloadHelper(Object obj, int kind) {
        super();
        this.kind = kind;
        this.value = obj;
    }

    public static void stripGcmPrefix(String key) {
        if (key.startsWith("gcm.n.")) {
            key.substring("gcm.n.".length());
        }
    }

    /**
     * Interfaces are tested first because Modifier.isAbstract is also true for interfaces, so
     * reversing the checks would give them the abstract-class message. A null result means the
     * class may be instantiated.
     */
    public static String checkInstantiable(Class<?> rawType) {
        int modifiers = rawType.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(rawType.getName());
        } else if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        } else {
            return null;
        }
    }

    /**
     * Only the exact string "1" counts, so a value of "true" gives false here even though
     * getBooleanValue would accept it.
     */
    public static boolean hasEventFlag(Bundle bundle) {
        if ("1".equals(bundle.getString("gcm.n.e"))) {
            return true;
        } else {
            String field = "gcm.n.e";
            String newField = field.replace("gcm.n.", "gcm.notification.");
            if ("1".equals(bundle.getString(newField))) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Tries strategies in a fixed order and returns the first that applies: an EnumSet or EnumMap
     * factory, the class's own no-argument constructor, a default collection or map
     * implementation, an error-message factory, and finally a factory built from the raw class.
     */
    public l_2 createInstanceCreator(pb.a_2 typeToken, boolean shouldLogMissing) {
        Type type = typeToken.b;
        Class<?> rawType = typeToken.a;
        Map deserializers = Collections.EMPTY_MAP;

        if (deserializers.get(type) != null) {
            throw new ClassCastException();
        }
        if (deserializers.get(rawType) != null) {
            throw new ClassCastException();
        }

        ia.n_2 setFactory = null;
        kb.a_2 enumFactory = null;
        // EnumSet subtypes match through isAssignableFrom, but EnumMap must match exactly, so an
        // EnumMap subclass goes on to the constructor lookup.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            enumFactory = new kb.a_2(type, 0);
        } else if (rawType == EnumMap.class) {
            enumFactory = new kb.a_2(type, 1);
        }
        if (enumFactory != null) {
            return enumFactory;
        }

        List factories = Collections.EMPTY_LIST;
        e_2.e();

        l_2 noArgConstructorFactory = null;
        // Abstract classes and interfaces skip the constructor lookup because neither can be
        // constructed directly.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor<?> constructor = null;
            try {
                // Finds only a parameterless constructor, of any visibility; a missing one leaves
                // constructor null.
                constructor = rawType.getDeclaredConstructor(null);
            } catch (NoSuchMethodException e) {
                // no no-args constructor; the factories below are tried instead
            }
            if (constructor != null) {
                h_2 reflectionHelper = nb.c_2.a;
                String message;
                try {
                    // If access cannot be granted, the method does not throw; it returns a factory
                    // that carries the failure message instead.
                    constructor.setAccessible(true);
                    message = null;
                } catch (Exception e) {
                    message = "Failed making constructor '" + nb.c_2.b(constructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage() + nb.c_2.e(e);
                }
                if (message != null) {
                    noArgConstructorFactory = new hd.b_2(message, 2);
                } else {
                    noArgConstructorFactory = new h0_2(constructor, 23);
                }
            }
        }
        if (noArgConstructorFactory != null) {
            return noArgConstructorFactory;
        }

        // The check asks whether the declared type is a supertype of each implementation, in
        // order. For example, Collection and List take ArrayList (8), and Set takes LinkedHashSet
        // (9). SortedSet takes TreeSet (10), and Queue takes ArrayDeque (11).
        if (Collection.class.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList.class)) {
                setFactory = new ia.n_2(8);
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                setFactory = new ia.n_2(9);
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
                setFactory = new ia.n_2(10);
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                setFactory = new ia.n_2(11);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // the string-keyed tree map is only used when the key type is String or unknown
            boolean stringKeyed = false;
            if (rawType.isAssignableFrom(k_2.class)) {
                stringKeyed = true;
                // A raw, unparameterized Map type keeps stringKeyed true, because its key type is
                // unknown.
                if (type instanceof ParameterizedType) {
                    Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    // For Map<Integer, V> the first argument resolves to Integer, so stringKeyed
                    // becomes false and Map, being a supertype of LinkedHashMap, gets factory 4.
                    if (typeArguments.length == 0 || e_2.g(typeArguments[0]) != String.class) {
                        stringKeyed = false;
                    }
                }
            }
            if (stringKeyed) {
                setFactory = new ia.n_2(12);
            } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                setFactory = new ia.n_2(4);
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
                setFactory = new ia.n_2(5);
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                setFactory = new ia.n_2(6);
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                setFactory = new ia.n_2(7);
            }
        }
        if (setFactory != null) {
            return setFactory;
        }

        // Reached only when no earlier strategy produced a factory, such as an abstract class that
        // is neither a collection nor a map.
        String instantiabilityCheckMessage = checkInstantiable(rawType);
        if (instantiabilityCheckMessage != null) {
            l_2 checkMessageFactory = new hd.b_2(instantiabilityCheckMessage, 1);
            return checkMessageFactory;
        }

        // When shouldLogMissing is false, the result is a factory holding the message; when it is
        // true, the factory is built from the class itself.
        if (!shouldLogMissing) {
            String message = "Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.";
            l_2 unsafeFactory = new hd.b_2(message, 3);
            return unsafeFactory;
        }

        l_2 unsafeAllocatorFactory = new h0_2(rawType, 24);
        return unsafeAllocatorFactory;
    }

    /**
     * Accepts "1" or a case-insensitive "true"; a missing key gives null, and
     * Boolean.parseBoolean(null) is false.
     */
    public boolean getBooleanValue(String bundleKey) {
        String valueStr = getBundleString(bundleKey);
        return "1".equals(valueStr) || Boolean.parseBoolean(valueStr);
    }

    /**
     * Kind 5 wraps the dependency its provider returns, and kind 12 builds from the Context in the
     * holder's field i. The default branch passes the stored object to h_2.f before returning it.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 5: {
                r0_2 dependency = (r0_2) ((ee.a_2) value).get();
                return new db.h0_2(dependency);
            }
            case 12: {
                Context context = (Context) ((f.a_2) value).i;
                return new gb.a_2(context);
            }
            default: {
                ca.b_2 provided = (ca.b_2) ((ia.s_2) value).w;
                h_2.f(provided);
                return provided;
            }
        }
    }

    @Override
    public Object getResult() {
        return this;
    }

    /**
     * Kind 9 wraps the b0_2 that the int constructor creates for kind 9, and kind 10 expects a
     * Resources object in value.
     */
    @Override
    public s_2 f(y_2 type) {
        switch (kind) {
            case 9:
                return new g4.c_2((b0_2) value, 1);
            case 10:
                return new g4.b_2((Resources) value, c0_2.b);
            default:
                return new h4.a_2((d_2) value);
        }
    }

    /**
     * Returns false instead of throwing when opening, writing or closing fails. The 65536-byte
     * chunk comes from the pool held in value and goes back through h in finally on every path.
     */
    @Override
    public boolean j(Object buffer, File destinationFile, z3.i params) {
        InputStream input = (InputStream) buffer;
        d4.g_2 arrayPool = (d4.g_2) this.value;
        byte[] chunk = (byte[]) arrayPool.d(byte[].class, 65536);
        boolean success = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(destinationFile);
            int read;
            // Only the bytes actually read are written, so a short last read leaves no old chunk
            // data in the file. For example, a 70000-byte stream is written as 65536 bytes, then
            // 4464.
            while ((read = input.read(chunk)) != -1) {
                output.write(chunk, 0, read);
            }
            // Closing inside the try makes a failed close count as a failure. The close in finally
            // covers paths where writing threw; a second close of a closed stream has no effect.
            output.close();
            success = true;
        } catch (IOException e) {
            // writing failed; reported through the return value
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
            arrayPool.h(chunk);
        }
        return success;
    }

    @Override
    public p1_2 l(View view, p1_2 insets) {
        switch (kind) {
            // Insets are kept only when the app bar fits system windows. Relayout happens only
            // when the stored value changes, and the insets are returned as received, not
            // consumed.
            case 2: {
                AppBarLayout appBar = (AppBarLayout) this.value;
                p1_2 newInsets;
                if (appBar.getFitsSystemWindows()) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                if (!Objects.equals(appBar.z, newInsets)) {
                    appBar.z = newInsets;
                    // Drawing stays enabled only while b0 is set and the top inset is positive.
                    appBar.setWillNotDraw(!(appBar.b0 != null && appBar.getTopInset() > 0));
                    appBar.requestLayout();
                }
                return insets;
            }
            default: {
                k8.g_2 target = (k8.g_2) this.value;
                // Copies three inset values onto the target, then calls h so it can act on them.
                target.n = insets.a();
                target.o = insets.b();
                target.p = insets.c();
                target.h();
                return insets;
            }
        }
    }

    @Override
    public boolean a(CharSequence buffer, int startIndex, int endIndex, u_2 spanned) {
        // Compares the candidate range with the string held in value. Returning false on a match
        // ends the scan, and returning true continues it.
        if (TextUtils.equals(buffer.subSequence(startIndex, endIndex), (String) value)) {
            // mark the matched emoji as excluded
            spanned.c = spanned.c & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public void b(byte[] keyBytes, Object signatureObj, MessageDigest digest) {
        Long longValue = (Long) signatureObj;
        digest.update(keyBytes);
        // The 8-byte buffer from kind 21 is shared by all callers, so the lock keeps concurrent
        // digests from mixing values. Position is reset to 0 first, because otherwise a second
        // putLong would overflow the buffer.
        synchronized ((ByteBuffer) value) {
            ((Buffer) (ByteBuffer) value).position(0);
            // array() returns the whole 8-byte backing array, so exactly the long's bytes, in the
            // buffer's default big-endian order, are fed to the digest after the key.
            digest.update(((ByteBuffer) value).putLong(longValue.longValue()).array());
        }
    }

    /**
     * A null result skips all work on the holder. Otherwise target is passed to m_2.a, then its m
     * and q members are called in that order, and both paths return h5_2.r(null).
     */
    @Override
    public y6.o_2 e(Object data) {
        q9.a_2 result = (q9.a_2) data;
        hc.c_2 holder = (hc.c_2) this.value;
        if (result == null) {
            return h5_2.r(null);
        }
        m_2 target = (m_2) holder.v;
        m_2.a(target);
        target.m.g(null, target.e.a);
        target.q.c(null);
        return h5_2.r(null);
    }

    /**
     * A missing or empty value gives null, and so does one that cannot be parsed: "007" gives 7,
     * but "12a" gives null.
     */
    public Integer getIntegerValue(String bundleKey) {
        String valueStr = getBundleString(bundleKey);
        if (!TextUtils.isEmpty(valueStr)) {
            try {
                return Integer.parseInt(valueStr);
            } catch (NumberFormatException e) {
                stripGcmPrefix(bundleKey);
                return null;
            }
        }
        return null;
    }

    /**
     * Only a JSON array parses; a missing value or any other text, such as "{}", gives null.
     */
    public JSONArray getJsonArray(String bundleKey) {
        String valueStr = getBundleString(bundleKey);
        if (!TextUtils.isEmpty(valueStr)) {
            try {
                JSONArray jsonArray = new JSONArray(valueStr);
                return jsonArray;
            } catch (JSONException e) {
                stripGcmPrefix(bundleKey);
                return null;
            }
        }
        return null;
    }

    /**
     * Expects exactly three entries: a color string and two integers. ["#FF0000", 100, 200] gives
     * {-65536, 100, 200}, while a missing key, a wrong length or an unknown color gives null.
     */
    public int[] getLightSettings() {
        JSONArray lightSettingsArray = getJsonArray("gcm.n.light_settings");
        if (lightSettingsArray == null) {
            return null;
        }

        int[] result = new int[3];
        try {
            int colorInt;
            if (lightSettingsArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse; the
            // second catch handles it.
            colorInt = Color.parseColor(lightSettingsArray.optString(0));
            if (colorInt == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            result[0] = colorInt;
            // optInt yields 0 for entries that are not numbers, rather than failing.
            result[1] = lightSettingsArray.optInt(1);
            result[2] = lightSettingsArray.optInt(2);
        } catch (JSONException e) {
            lightSettingsArray.toString();
            return null;
        } catch (IllegalArgumentException e) {
            lightSettingsArray.toString();
            e.getMessage();
            return null;
        }
        return result;
    }

    /**
     * For kind 27, returns true as soon as any registered provider's a.o() reports handling, and
     * false when no listener is set. The default branch never handles the item.
     */
    @Override
    public boolean n(n.l_2 menu, MenuItem item) {
        switch (kind) {
            case 27: {
                o.m_2 listener = ((ActionMenuView) value).d0;
                if (listener != null) {
                    Iterator iterator = ((CopyOnWriteArrayList) ((Toolbar) ((f_2) listener).u).k0.v).iterator();
                    while (iterator.hasNext()) {
                        if (((w_2) iterator.next()).a.o()) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Reads baseKey + "_loc_args" and converts each element with optString, so [1, "x"] becomes
     * {"1", "x"}; these serve as the format arguments.
     */
    public Object[] getLocalizedArgs(String baseKey) {
        JSONArray argsArray = getJsonArray(baseKey.concat("_loc_args"));
        if (argsArray == null) {
            return null;
        }
        int length = argsArray.length();
        String[] args = new String[length];
        for (int i = 0; i < length; i++) {
            args[i] = argsArray.optString(i);
        }
        return args;
    }

    public String getLocalizationKey(String baseKey) {
        // "gcm.n.title" becomes "gcm.n.title_loc_key", which getBundleString can also find under
        // the "gcm.notification." form.
        return getBundleString(baseKey.concat("_loc_key"));
    }

    /**
     * Literal text under baseKey wins. Otherwise the localization key is looked up as a string
     * resource in packageName, and identifier 0 means no such resource, which gives null.
     */
    public String localizeText(Resources resources, String packageName, String baseKey) {
        String text = getBundleString(baseKey);
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        String locKey = getLocalizationKey(baseKey);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int locId = resources.getIdentifier(locKey, "string", packageName);
        if (locId == 0) {
            stripGcmPrefix(baseKey.concat("_loc_key"));
            return null;
        }
        Object[] locArgs = getLocalizedArgs(baseKey);
        if (locArgs == null) {
            return resources.getString(locId);
        }
        try {
            // With a resource "%1$s new" and args {"3"} this yields "3 new"; if the resource needs
            // more arguments than supplied, MissingFormatArgumentException is caught and null
            // returned.
            return resources.getString(locId, locArgs);
        } catch (MissingFormatArgumentException e) {
            stripGcmPrefix(baseKey);
            Arrays.toString(locArgs);
            return null;
        }
    }

    /**
     * Returns a read-only view backed by the set, not a copy, so later additions to the set show
     * through it.
     */
    public Set getItems() {
        synchronized ((HashSet) value) {
            return Collections.unmodifiableSet((HashSet) value);
        }
    }

    /**
     * Kind 27 forwards to the ActionMenuView's V callback when one is set. The default branch
     * notifies each provider on the Toolbar's list.
     */
    @Override
    public void s(n.l_2 parentMenu) {
        switch (kind) {
            case 27: {
                PayloadHelper callback = ((ActionMenuView) this.value).V;
                if (callback != null) {
                    callback.s(parentMenu);
                }
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) this.value;
                androidx.appcompat.widget.b_2 presenter = toolbar.i_2.U;
                // menu providers are only told when the overflow menu is not showing
                if (presenter == null || !presenter.i()) {
                    for (w_2 provider : (CopyOnWriteArrayList<w_2>) toolbar.k0.v) {
                        provider.a.s();
                    }
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 23 holds the empty map from the int constructor, so this prints "{}".
            case 23:
                return ((Map) value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Needs at least two entries: [0, 500] gives {0, 500}, while [500] gives null. Non-numeric
     * entries become 0 through optLong.
     */
    public long[] getVibrateTimings() {
        JSONArray vibrateArray = getJsonArray("gcm.n.vibrate_timings");
        if (vibrateArray == null) {
            return null;
        }
        try {
            if (vibrateArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = vibrateArray.length();
            long[] timings = new long[length];
            for (int i = 0; i < length; i++) {
                timings[i] = vibrateArray.optLong(i);
            }
            return timings;
        } catch (JSONException | NumberFormatException e) {
            vibrateArray.toString();
            return null;
        }
    }

    /**
     * Keeps only "from" and keys starting with "google.c.a.". Keys are read from the original
     * bundle while being removed from the copy, so the set being iterated never changes.
     */
    public Bundle copyFilteredBundle() {
        Bundle result = new Bundle((Bundle) this.value);
        for (String key : ((Bundle) this.value).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                result.remove(key);
            }
        }
        return result;
    }

    public String getBundleString(String key) {
        Bundle bundle = (Bundle) this.value;
        // Falls back only when the exact key is absent and carries the "gcm.n." prefix. For
        // example, an absent "gcm.n.title" reads "gcm.notification.title" if that key exists; if
        // neither exists, getString returns null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String alternateKey = key;
            if (key.startsWith("gcm.n.")) {
                alternateKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(alternateKey)) {
                key = alternateKey;
            }
        }
        return bundle.getString(key);
    }

    public g3.j_2 removeById(n3.i id) {
        af.j_2.e(id, "id");
        // Returns the removed entry, or null when the id has no entry.
        return (g3.j_2) ((LinkedHashMap) this.value).remove(id);
    }

    /**
     * Matches are gathered first and removed in a second loop, since removing from keyedMap while
     * iterating its entries would throw ConcurrentModificationException. The returned list keeps
     * insertion order and is empty when nothing matches.
     */
    public List<g3.j_2> removeByWorkSpecId(String workSpecId) {
        af.j_2.e(workSpecId, "workSpecId");
        LinkedHashMap<n3.i, g3.j_2> keyedMap = (LinkedHashMap<n3.i, g3.j_2>) this.value;
        LinkedHashMap<n3.i, g3.j_2> filteredMap = new LinkedHashMap<>();
        for (Map.Entry<n3.i, g3.j_2> entry : keyedMap.entrySet()) {
            if (af.j_2.a(((n3.i) entry.getKey()).a, workSpecId)) {
                filteredMap.put((n3.i) entry.getKey(), entry.getValue());
            }
        }
        for (n3.i key : filteredMap.keySet()) {
            keyedMap.remove(key);
        }
        return me.j_2.m0(filteredMap.values());
    }

    /**
     * Repeated calls with an equal id return the same stored object; the first call creates it and
     * inserts it.
     */
    public g3.j_2 getOrCreateWorkSpec(n3.i id) {
        LinkedHashMap<n3.i, g3.j_2> keyedMap = (LinkedHashMap<n3.i, g3.j_2>) this.value;
        g3.j_2 workSpec = keyedMap.get(id);
        if (workSpec == null) {
            workSpec = new g3.j_2(id);
            keyedMap.put(id, workSpec);
        }
        return workSpec;
    }

    /**
     * The handler is stored before this is passed to the new a9.b_2 given to deferred.u, so that
     * object finds value already set.
     */
    public PayloadHelper(f_2 deferred, hc.e_2 handler) {
        this.kind = 1;
        this.value = handler;
        deferred.u(new a9.b_2(this, 1));
    }

    public PayloadHelper(WorkDatabase workDatabase) {
        this.kind = 29;
        af.j_2.e(workDatabase, "workDatabase");
        this.value = workDatabase;
    }

    /**
     * Builds the value each kind's methods expect: kind 17 leaves value null, kind 18 chooses
     * between two types by SDK level 24, and unlisted kinds get the HashSet that getItems reads.
     */
    public PayloadHelper(int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 23:
                this.value = Collections.emptyMap();
                break;
            case 15:
                this.value = new d_2(15);
                break;
            case 8:
                this.value = new LinkedHashMap();
                break;
            case 3:
                this.value = new ConcurrentHashMap(16);
                break;
            case 21:
                this.value = ByteBuffer.allocate(8);
                break;
            case 17:
                break;
            case 18:
                if (Build.VERSION.SDK_INT >= 24) {
                    this.value = new i0.g_2();
                } else {
                    this.value = new h8.f_2(12);
                }
                break;
            case 9:
                this.value = new b0_2(7);
                break;
            default:
                this.value = new HashSet();
                break;
        }
    }

    public PayloadHelper(Bundle data) {
        super();
        this.kind = 20;
        if (data == null) {
            throw new NullPointerException("data");
        }
        // The copy means later puts or removes on the caller's bundle do not change what the
        // getters read.
        this.value = new Bundle(data);
    }
}
