/*
 * Supplier bound to a host activity whose kind picks what it builds. Kind 0 reports fully drawn
 * and returns UnitValue, 1 wraps fullyDrawnHelper in a StateHolder, and 2 creates an EventInput
 * and adds it to the host's event inputs. Any other kind builds the back-press dispatcher.
 */
package app.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import back.EventInput;
import functions.Supplier;
import host.HostActivity;
import unit.UnitValue;

public final class ValueFactory implements Supplier {
    public final int kind;
    public final HostActivity owner;

    public ValueFactory(HostActivity hostActivity, int kind) {
        this.kind = kind;
        this.owner = hostActivity;
    }

    @Override // functions.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                this.owner.reportFullyDrawn();
                return UnitValue.INSTANCE;
            case 1: {
                HostActivity hostActivity = this.owner;
                // The kind 0 factory passed here is what calls reportFullyDrawn on the host when
                // it is invoked.
                return new StateHolder(hostActivity.fullyDrawnHelper, new ValueFactory(hostActivity, 0));
            }
            case 2: {
                EventInput eventInput = new EventInput();
                this.owner.getEventDispatcher().inputs.add(eventInput);
                return eventInput;
            }
            default: {
                HostActivity hostActivity3 = this.owner;
                // The fallback runnable is an ActivityTask of kind 1, which runs initViewTree on
                // the host.
                BackPressedDispatcher onBackPressedDispatcher = new BackPressedDispatcher(new ActivityTask(hostActivity3, 1));
                // OnBackInvokedDispatcher exists only from API 33, so older versions get the
                // dispatcher back without platform registration.
                if (Build.VERSION.SDK_INT >= 33) {
                    Looper looperMyLooper = Looper.myLooper();
                    Looper mainLooper = Looper.getMainLooper();
                    if (!Objects.equals(looperMyLooper, mainLooper)) {
                        new Handler(Looper.getMainLooper()).post(new TaskDispatcher(hostActivity3, onBackPressedDispatcher, 0));
                    } else {
                        // On the main thread the adapter is attached to the lifecycle, so
                        // registration waits for ON_CREATE.
                        hostActivity3.lifecycleRegistry.addObserver(new BackInvokedAdapter(onBackPressedDispatcher, hostActivity3));
                    }
                }
                return onBackPressedDispatcher;
            }
        }
    }
}
