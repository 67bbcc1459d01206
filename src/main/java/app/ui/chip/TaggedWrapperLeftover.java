// Library leftover cut out of TaggedWrapper.java: the
// library code R8 merged into the app's reply handler, whose kinds 20-22 stay in TaggedWrapper.java:
// ExtendedFloatingActionButton size/inset/offset providers, ActionMenuPresenter's popup callback,
// StAX event filters, ContentInfoCompat's builder, FontProvider's ContentProviderClient,
// FloatingToolbarLayout / ScrimInsetsFrameLayout insets, InitializerViewModelFactory,
// SoftwareKeyboardControllerCompat, gms Tasks await latch and measurement listener
// registration. No job reaches them. Not compiled (listed among the library internals). Text as
// it was.
package app.ui.chip;

import aavax.xml.stream.EventFilter;
import aavax.xml.stream.StreamFilter;
import aavax.xml.stream.XMLStreamReader;
import aavax.xml.stream.events.XMLEvent;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuPresenter;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.gson.Gson;
import com.selbevio.smss.data.api.AppVersion;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.SettingActivity;

import holder.ValueHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import menu.FinishReceiver;
import menu.LicenseDialog;
import menu.SubMenuBuilder;

import presenter.SettingPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import measurement.MeasurementHost;
import measurement.MeasurementListenerWrapper;
import measurement.MeasurementTask;

import textfield.TextFieldUtils;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoHolder;
import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.WindowInsetsCompat;

import core.AppLogger;
import core.CoreCallback;

import lifecycle.ViewModel;
import lifecycle.ViewModelFactory;
import lifecycle.ViewModelImpl;

import viewmodel.CreationExtras;
import viewmodel.ViewModelInitializer;

import graphics.Insets;
import result.ResultValue;
import offset.OffsetProvider;
import callback.MenuPresenterCallback;
import supplier.ValueSupplier;
import content.ContentUpdater;
import concurrent.ExecutorUtils;
import broadcast.LocalBroadcastManager;
import errors.ErrorLogger;
import reflect.GsonTypeToken;
import text.TextViewHelper;
import focus.FocusRequest;
import analytics.MeasurementListener;
import token.Token;
import checks.NullChecks;
import payment.PaymentResult;
import app.wrapper.MultiTypeWrapper;
import callbacks.PaymentCallback;
import callbacks.PaymentResultCallback;
import provider.ViewSizeProvider;
import provider.ViewInsetProvider;
import provider.ViewOffsetProvider;
import provider.ResultController;
import prefs.Preferences;
import app.prefs.AppSettings;

/**
 * Each instance plays one role, fixed by kind and by what target holds. Every method casts target
 * to the type its role needs, so calling a method meant for another kind fails with
 * ClassCastException. For example, an instance made with kind 26 supports onResult, onDone and
 * onError, while one made with any other plain kind supports the two accept methods.
 */
public class TaggedWrapper implements OffsetProvider, FinishReceiver,
        SettingPresenter, MenuPresenterCallback, EventFilter, StreamFilter,
        ValueSupplier, ContentInfoBuilder, CoreCallback, OnApplyWindowInsetsListener,
        ContentUpdater, PaymentCallback, PaymentResultCallback, ViewModelFactory, ViewSizeProvider,
        ViewInsetProvider, ViewOffsetProvider {
    /**
     * Kind 26 gets a one-count latch, which onResult, onDone and onError release. Every other kind
     * gets a 20-slot table, all false, so both accept methods reject every event type until slots
     * are set.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                // A count of one lets the first of onResult, onDone or onError release every
                // waiter; later calls find the count already at zero and change nothing.
                this.target = new CountDownLatch(1);
                break;
            default:
                // The valid indexes run from 0 through 19.
                this.target = new boolean[20];
                break;
        }
    }


    /**
     * Kind 23. The array must be non-null and is searched by createForClass.
     */
    public TaggedWrapper(ViewModelInitializer[] initializers) {
        kind = 23;
        NullChecks.checkNotNullParameter(initializers, "initializers");
        // The caller's array itself is kept, not a copy, and createForClass reads it on every
        // call, so later changes to the array affect later lookups.
        this.target = initializers;
    }

    /**
     * Kind 24. The token is only null-checked, not kept. onResult later reads the nested wrapper's
     * target.
     */
    public TaggedWrapper(Token token, TaggedWrapper target) {
        kind = 24;
        this.target = target;
        // requireNonNull runs after the fields are set, but a null token still makes construction
        // throw NullPointerException, so no instance is returned.
        Objects.requireNonNull(token);
    }

    public TaggedWrapper(TextView view) {
        kind = 5;
        this.target = new TextViewHelper(view);
    }

    /**
     * The client is null when no provider matches the uri. Both query and close treat a null
     * client as a no-op.
     */
    public TaggedWrapper(Context context, Uri uri) {
        kind = 6;
        // An unstable client is acquired, so the death of the provider's process does not take
        // this process down with it; close is what releases the client.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TaggedWrapper(ClipData data, int source) {
        kind = 10;
        // build, setUri, setIconId and setExtras later cast this target to ContentInfo.Builder, so
        // they suit only kind 10.
        this.target = d8.f_2.f(data, source);
    }

    public static TaggedWrapper obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        Object collectionItemInfo = ((AccessibilityNodeInfo.CollectionItemInfo) AccessibilityNodeInfo.CollectionItemInfo.obtain(
                rowIndex,
                rowSpan,
                columnIndex,
                columnSpan,
                heading,
                selected
        ));
        // Kind 16 carries the obtained CollectionItemInfo as its target.
        return new TaggedWrapper(collectionItemInfo, 16);
    }

    @Override
    public int getOffset() {
        // w0 is returned as it is; getWidth adds it to the content width together with v0.
        return ((ExtendedFloatingActionButton) target).w0;
    }

    /**
     * Filtering depends only on which slots are set to true; nothing else about the event is read.
     */
    @Override
    public boolean accept(XMLEvent event) {
        // The event type indexes the table directly, so a type at or past the array length throws
        // ArrayIndexOutOfBoundsException instead of returning false.
        return ((boolean[]) target)[(event.getEventType())];
    }

    @Override
    public ContentInfoHolder build() {
        // Each call builds a new ContentInfo from the builder as it stands at that moment, then
        // wraps it twice: first in MultiTypeWrapper, then in ContentInfoHolder.
        android.view.ContentInfo.Builder builder = (android.view.ContentInfo.Builder) target;
        MultiTypeWrapper contentInfoImpl = new MultiTypeWrapper(builder.build());
        return new ContentInfoHolder(contentInfoImpl);
    }

    @Override
    public void onResult(Object object) {
        // Kind 24 ignores the Void value and refreshes the nested controller. All other kinds only
        // release the latch.
        switch (kind) {
            case 24:
                Void voidObj = (Void) object;
                ((ResultController) ((TaggedWrapper) target).target).controller.refresh();
                break;
            default:
                ((CountDownLatch) target).countDown();
                break;
        }
    }

    @Override
    public void close() {
        // A null client is skipped. Any throwable, checked ones included, is rethrown as-is
        // through sneakyThrow, so callers see the original type.
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) target;
            if (contentProviderClient != null) {
                // ContentProviderClient implements AutoCloseable on newer platform levels, so
                // close() is the path taken there and release() serves only older ones; the order
                // of these tests decides which path runs.
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                } else if (contentProviderClient instanceof ExecutorService) {
                    ExecutorUtils.shutdown((ExecutorService) contentProviderClient);
                } else {
                    contentProviderClient.release();
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onMenuClosed(LicenseDialog menu, boolean allMenusAreClosing) {
        // For a submenu, its b0 menu is marked not collapsed before the optional callback is told.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).b0.getMenu().setCollapsed(false);
        }
        FinishReceiver callback = ((ActionMenuPresenter) target).x;
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    @Override
    public void setUri(Uri uri) {
        // setUri, setIconId and setExtras each pass the builder and their one argument to a d8.f_2
        // helper and return nothing.
        d8.f_2.m((android.view.ContentInfo.Builder) target, uri);    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        // Both a null client and a RemoteException yield a null cursor, so callers must handle
        // null.
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // The selection is the fixed string "query = ?", so selectionArgs supplies the value
            // for its one placeholder; the sort order and the cancellation signal are both null.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            return cursor;
        }
    }

    /**
     * This is the same release as onError and the default case of onResult, and it needs a kind 26
     * instance, whose target is the latch.
     */
    @Override
    public void onDone() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public Object get() {
        // The holder's value must be a ResultValue. It is passed to he.h_2.f and then returned as
        // the same reference.
        ValueHolder valueHolder = (ValueHolder) target;
        // A holder whose value is of another type fails here with ClassCastException, before
        // he.h_2.f runs.
        ResultValue resultValue = (ResultValue) valueHolder.value;
        he.h_2.f(resultValue);
        return resultValue;
    }

    @Override
    public int getHeight() {
        // The measured height comes from the last measure pass, so before any layout it may still
        // be zero.
        return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) this.target;
        // Content width plus v0 and w0. For example, a measured width of 200, paddings of 16 and
        // 16, v0 of 8 and w0 of 12 give 188.
        return ((fab.getMeasuredWidth() - fab.getPaddingStart()) - fab.getPaddingEnd()) + fab.v0 + fab.w0;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public void setIconId(int iconResourceId) {
        d8.f_2.l((android.view.ContentInfo.Builder) target, iconResourceId);    }

    @Override
    public boolean onMenuSelected(LicenseDialog subMenu) {
        ActionMenuPresenter presenter = (ActionMenuPresenter) target;
        // When the submenu is the presenter's v, this returns false without touching a0 or the
        // callback.
        if (subMenu == presenter.v) {
            return false;
        }
        // a0 is set from the submenu's c0 item before the callback is consulted, so it changes
        // even when the callback is null or returns false.
        presenter.a0 = ((SubMenuBuilder) subMenu).c0.item;
        FinishReceiver callback = presenter.x;
        // Without a callback the selection is declined and false is returned.
        return callback != null && callback.onMenuSelected(subMenu);
    }

    @Override
    public boolean accept(XMLStreamReader stream) {
        // This uses the same table as the XMLEvent overload, indexed by the reader's current event
        // type, and throws the same ArrayIndexOutOfBoundsException past index 19.
        return ((boolean[]) target)[(stream.getEventType())];
    }

    @Override
    public int getInset() {
        // Returns v0 alone; getWidth adds it to w0 and the content width.
        return ((ExtendedFloatingActionButton) target).v0;
    }

    /**
     * Asks the input method service to hide the soft keyboard for the target view's window token,
     * with no flags; target must be a View or null.
     */
    public void hideKeyboard() {
        View view = (View) target;
        // A null target view makes this a no-op.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setExtras(Bundle extras) {
        d8.f_2.n((android.view.ContentInfo.Builder) target, extras);    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kind 15 expects a FloatingToolbarLayout and passes the incoming insets back unchanged;
        // any other kind expects a ScrimInsetsFrameLayout.
        switch (kind) {
            case 15:
                FloatingToolbarLayout toolbar = (FloatingToolbarLayout) this.target;
                // Insets are copied only when at least one of the four flags is set, and a() then
                // re-applies them.
                if (toolbar.i || toolbar.v || toolbar.u || toolbar.w) {
                    // The sides cross over when stored: d goes to y, b to z, c to C and a to A.
                    Insets ancestor = insets.a.getInsets(655);
                    toolbar.y = ancestor.d;
                    toolbar.z = ancestor.b;
                    toolbar.C = ancestor.c;
                    toolbar.A = ancestor.a;
                    toolbar.a();
                }
                break;
            default:
                ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout) this.target;
                // The Rect is created once and reused on later inset passes.
                if (layout.u == null) {
                    layout.u = new Rect();
                }
                WindowInsetsCompat windowInsetsCompat1 = insets;
                // Rect.set takes left, top, right and bottom in that order, so u receives b() as
                // left, d() as top, c() as right and a() as bottom.
                layout.u.set(windowInsetsCompat1.b(), windowInsetsCompat1.d(), windowInsetsCompat1.c(), windowInsetsCompat1.a());
                // e receives the insets before they are consumed below.
                layout.e(insets);
                WindowInsetsCompat windowInsetsCompat = insets;
                // Drawing is skipped when the stable insets equal Insets.e or when i_2 is null.
                layout.setWillNotDraw(windowInsetsCompat.a.getStableInsets().equals(Insets.e) || layout.i_2 == null);
                layout.postInvalidateOnAnimation();
                // This returns the result of consume(), not the incoming insets.
                insets = windowInsetsCompat.a.consume();
                break;

        }
        return insets;
    }

    @Override
    public ViewModel createForClass(Class modelClass, CreationExtras extras) {
        ViewModelInitializer[] thisV = (ViewModelInitializer[]) target;
        ViewModel result = null;

        // Every initializer is scanned, and a match on its `a` class creates a ViewModelImpl. With
        // no match this throws IllegalArgumentException.
        for (int i = 0; i < thisV.length; i++) {

            if (thisV[i].a.equals(modelClass)) {
                // A fresh ViewModelImpl is created for each match, so every call returns a new
                // instance; when several initializers match, the loop keeps going and the last
                // match's instance is returned.
                result = (ViewModel) new ViewModelImpl();
            }
        }
        if (result == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        } else {
            return result;
        }
    }

    /**
     * The exception is not kept; like onDone, this only releases the kind 26 latch.
     */
    @Override
    public void onError(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public ViewModel createFromClass(Class modelClass) {
        // This always throws. Only the CreationExtras overload creates models.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");

    }

    /**
     * All five arguments go unchanged to record on the AppLogger held as target.
     */
    @Override
    public void logEvent(String tag, int type, Throwable throwable, byte[] data, Map extras) {
        ((AppLogger) target).record(tag, type, throwable, data, extras);
    }

    public void requestFocusOnView() {
        View view = (View) target;


        if (view != null) {
            View v;
            // A text editor, or a view in edit mode, takes focus itself. Otherwise the window's
            // current focus is used, then the content root.
            if (view.isInEditMode()   || view.onCheckIsTextEditor()) {
                view.requestFocus();
                v = view;
            } else {
                // findFocus on the root returns the focused view anywhere in the window's
                // hierarchy, or null when nothing has focus.
                v = view.getRootView().findFocus();
            }
            if (v == null) {
                v = view.getRootView().findViewById(android.R.id.content);
            }
            // The FocusRequest is posted only while the chosen view's window has focus.
            if (v != null && v.hasWindowFocus()) {
                // Posting puts the request on the view's message queue, so it runs after the
                // current work finishes.
                v.post(new FocusRequest(v, 2));
            }
        }
    }

    public void addMeasurementListener(MeasurementListener listener) {
        MeasurementHost schedulerImpl = (MeasurementHost) this.target;
        MeasurementListenerWrapper listenerDelegate;
        // Entries are Pair(listener, wrapper) objects, and duplicates are found by equals on the
        // first element, not by identity.
        ArrayList listeners = schedulerImpl.listeners;
        // The duplicate check and the add share the list lock, so concurrent calls register an
        // equal listener only once.
        synchronized (listeners) {

            for (int i = 0; i < listeners.size(); i++) {
                if (listener.equals(((Pair) listeners.get(i)).first)) {
                    return;

                }
            }


            // What gets registered or queued is this wrapper, not the caller's listener, and the
            // same wrapper stays paired with the listener in the list.
            listenerDelegate = new MeasurementListenerWrapper(listener);
            listeners.add(new Pair(listener, listenerDelegate));

        }
        // Direct registration is tried first. When the manager is null or throws one of the listed
        // exceptions, the registration is queued as a MeasurementTask instead.
        if (schedulerImpl.measurementManager != null) {


            try {
                schedulerImpl.measurementManager.registerOnMeasurementEventListener(listenerDelegate);
                // Returning here keeps a successful direct registration from also being queued.
                return;

            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                // Falls through to the queued registration below.
            }
        }
        // Reached when the manager is null or registration threw; the task gets the host, the same
        // wrapper that is stored in the list, and the value 4.
        schedulerImpl.execute(new MeasurementTask(schedulerImpl, listenerDelegate, 4));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, and erasure means the cast checks
        // nothing, so the throwable leaves with its own type while close declares no exception;
        // the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
