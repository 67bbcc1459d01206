/*
 * Produces one of several values, chosen by the kind set at construction. These are an
 * input-method served-view cleaner built by reflection, a bounded random integer, fixed sentinel
 * values, reflected SQLite session methods, or an empty element array. Reflective lookups catch
 * their own failures and return a no-op cleaner or null instead of throwing. Kind 5 finds its
 * method on the return type of a session getter obtained through a lazy value.
 */
package app.activity;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ImmLeaksCleaner;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import app.arrays.EmptyArrays;
import app.core.EmptyResult;
import app.core.LazyHolder;
import app.core.LazyValue;
import app.functions.ValueProducer;
import app.model.Element;
import app.random.DefaultRandomSource;
import app.random.RandomSource;
import app.sqlite.SqliteReflection;

public final class ReflectionSupplier implements ValueProducer {
    /**
     * Picks the branch of produce. Values 0 to 5 have their own cases; any other value, including
     * a negative one, reaches the default branch.
     */
    public final int kind;

    @Override // app.functions.ValueProducer
    public final Object produce() {
        switch (this.kind) {
            case 0: {
                LazyHolder cleanerHolder = ImmLeaksCleaner.u;
                ServedViewCleaner cleaner;
                // All three private InputMethodManager fields must be found. If any one is
                // missing, the no-op cleaner is returned instead.
                try {
                    Field servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                    servedViewField.setAccessible(true);
                    Field nextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView");
                    nextServedViewField.setAccessible(true);
                    Field handlerField = InputMethodManager.class.getDeclaredField("mH");
                    handlerField.setAccessible(true);
                    cleaner = new ReflectiveServedViewCleaner(handlerField, servedViewField, nextServedViewField);
                } catch (NoSuchFieldException e) {
                    cleaner = NoOpServedViewCleaner.INSTANCE;
                }
                return cleaner;
            }
            case 1: {
                DefaultRandomSource defaultSource = RandomSource.defaultSource;
                // nextInt(2147418112) yields 0 to 2147418111. Adding 65536 moves the range to
                // 65536 through 2147483647, so the result is never below 65536 and the sum cannot
                // overflow.
                return RandomSource.provider.random().nextInt(2147418112) + 65536;
            }
            case 2:
                return EmptyResult.INSTANCE;
            case 3:
                return Boolean.TRUE;
            case 4: {
                Object method = null;
                try {
                    // Passing a null parameter-type array looks up the no-argument overload. Any
                    // failure, such as a missing method or a refused setAccessible, leaves the
                    // result null, so callers must handle a null Method.
                    AccessibleObject declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class[]) null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {
                }
                return method;
            }
            case 5: {
                Object method = null;
                try {
                    // The class searched is the getter's return type. It must declare
                    // beginTransaction taking an int, a transaction listener, an int and a
                    // cancellation signal, in that order. A null getter, a null return type or any
                    // thrown error yields null.
                    Method sessionGetter = (Method) ((LazyValue) SqliteReflection.threadSessionMethod).getValue();
                    if (sessionGetter != null) {
                        Class returnType = sessionGetter.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = {int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class};
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable e) {
                }
                return method;
            }
            default: {
                // The list starts empty and nothing is added to it, so found stays null and the
                // call falls through to EmptyArrays.ELEMENTS.
                ArrayList list = new ArrayList(0);
                Collection found = null;
                if (!((Collection) list).isEmpty()) {
                    found = list;
                }
                Element[] elements;
                if (found != null) {
                    elements = (Element[]) found.toArray(new Element[0]);
                    if (elements != null) {
                        return elements;
                    }
                }
                elements = EmptyArrays.ELEMENTS;
                return elements;
            }
        }
    }

    public ReflectionSupplier(int i) {
        this.kind = i;
    }

    /**
     * The first argument is not stored; only the kind is kept.
     */
    public ReflectionSupplier(Object obj, int i) {
        this.kind = i;
    }
}
