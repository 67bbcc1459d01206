/*
 * Hands bound clients a direct reference to the RunningService passed in at construction, so they
 * call its methods in-process.
 */
package app.service;

import android.os.Binder;

import com.selbevio.smss.global.service.RunningService;

/**
 * The binder RunningService hands to a bound client: the service itself, reachable in the same
 * process.
 */
public class ServiceBinder extends Binder {
    public final RunningService service;

    public ServiceBinder(RunningService service) {
        this.service = service;
    }
}
