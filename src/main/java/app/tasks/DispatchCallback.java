/*
 * Implements ten callback interfaces in one class and picks each method's behavior from the kind
 * code fixed at construction. accept reports throwables or flags Customer records, apply turns a
 * list, event, customer or database handle into another value, create returns an executor or
 * component instance, and then unwraps a finished task or returns a fixed code. A kind with no
 * case in a method takes that method's default branch, so one instance only makes sense through
 * the methods its kind was built for.
 */
package app.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.global.GlobalInfo;

import app.dispatch.ApiCall;
import app.dispatch.LazyValue;
import async.FailureListener;
import async.PendingTask;
import async.TaskContinuation;
import async.TaskExecutionException;
import callbacks.CallbackSource;
import callbacks.SourceHandler;
import checks.Assertions;
import components.ComponentCallback;
import executors.InlineExecutor;
import functions.ValueConsumer;
import functions.ValueMapper;
import internal.NullChecks;
import priorities.PriorityCodec;
import storage.DatabaseFunction;
import streams.IterableStream;
import text.CharsetConstants;
import transport.PayloadTransformer;
import transport.ScheduleCallback;

import db.EncodableEvent;
import db.EventSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public
final class DispatchCallback implements ScheduleCallback, ValueConsumer, SourceHandler, ApiCall, PayloadTransformer, FailureListener, ValueMapper, DatabaseFunction, TaskContinuation, ComponentCallback {

    /**
     * Selects the branch in every switch below and never changes after construction.
     */
    public final int kind;

    public DispatchCallback(int version) {
        this.kind = version;
    }

    public DispatchCallback(Object owner, int version) {
        this.kind = version;
    }

    @Override
    public void handle(CallbackSource source) {

    }

    @Override
    public void onFailure(Exception cause) {
    }

    @Override
    public void onComplete(Exception cause) {
    }

    @Override
    public void accept(Object value) {
        // The value must match the type the kind expects, or the cast throws ClassCastException.
        switch (kind) {
            default:
            // The default shares this branch, so any kind other than 18, 20 or 21 treats the value
            // as a Throwable and passes it to GlobalInfo.handleException.
            case 17:
                Throwable throwable = (Throwable) value;
                GlobalInfo.getInstance();
                GlobalInfo.handleException(throwable);
                break;
            case 18:
                Throwable throwable1 = (Throwable) value;
                GlobalInfo.getInstance();
                GlobalInfo.handleException(throwable1);
                break;
            // Marks the customer as a duplicate and clears its found flag in place; nothing is
            // returned.
            case 20:
                Customer customer = (Customer) value;
                customer.isDuplicate = true;
                customer.isFind = false;
                break;
            case 21:
                ((Customer) value).isSelected = true;
                break;
        }
    }

    @Override
    public Object apply(Object value) {
        // Kinds 1, 22 and 24 give the same result; 11 and 19 convert single objects; every other
        // kind is read as a database query.
        switch (kind) {
            case 1:
                {
                    List list = (List) value;
                    NullChecks.requireNonNull(list, "item is null");
                    // Wraps the list in an IterableStream with a zero-millisecond delay; a null
                    // list fails the requireNonNull check first with "item is null".
                    return new IterableStream(list).delay(0L, TimeUnit.MILLISECONDS);
                }
            case 11:
                {
                    EncodableEvent event = (EncodableEvent) value;
                    String encoded = EventSerializer.ENCODER.encode(event);
                    // The encoder's text is turned into bytes with the DEFAULT charset constant,
                    // so the same event always yields the same byte array.
                    byte[] bytes = encoded.getBytes(CharsetConstants.DEFAULT);
                    return bytes;
                }
            case 19:
                return ((Customer) value).phoneNumber;
            case 22:
                {
                    List list = (List) value;
                    NullChecks.requireNonNull(list, "item is null");
                    return new IterableStream(list).delay(0L, TimeUnit.MILLISECONDS);
                }
            case 24:
                {
                    List list = (List) value;
                    NullChecks.requireNonNull(list, "item is null");
                    return new IterableStream(list).delay(0L, TimeUnit.MILLISECONDS);
                }
            default:
                {
                    // The join with events and DISTINCT return each transport context that has at
                    // least one event exactly once; a context with no events is left out.
                    Cursor cursor = ((SQLiteDatabase) value)
                            .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]);
                    ArrayList list;
                    try {
                        list = new ArrayList<>();
                        // Column 0 (_id) is selected but not read; only columns 1 to 3 feed the
                        // builder.
                        while (cursor.moveToNext()) {
                            ContextBuilder builder = HistoryDialog.builder();
                            builder.setBackendName(cursor.getString(1));
                            // The stored integer is mapped back to a priority through
                            // PriorityCodec.fromValue.
                            builder.priority = PriorityCodec.fromValue(cursor.getInt(2));
                            String extras = cursor.getString(3);
                            // extras are stored Base64-encoded
                            builder.extras = extras == null ? null : Base64.decode(extras, 0);
                            list.add(builder.build());
                        }
                    } finally {
                        // Closing in finally releases the cursor even when decoding or building a
                        // row throws.
                        cursor.close();
                    }
                    return list;
                }
        }
    }

    @Override
    public Object create(EncoderHandle container) {
        // Kinds 6, 7 and 8 each return a different ScheduledExecutorService; any kind other than 6
        // to 10 and 13 takes the default branch.
        switch (kind) {
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 8:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 9:
                {
                    LazyValue ignored = ExecutorsRegistrar.a;
                    // Returns the shared InlineExecutor instance instead of a scheduled executor.
                    return InlineExecutor.INSTANCE;
                }
            case 10:
                return FirebaseInstallationsRegistrar.a(container);
            case 13:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public Object then(PendingTask task) throws IOException {
        int code;
        // Kinds 26 and 27 ignore the task and return a boxed constant; every other kind reads the
        // task's outcome.
        switch (this.kind) {
            case 26:
                code = 403;
                break;
            case 27:
                code = -1;
                break;
            default:
                {
                    Object result;
                    // Reads all task state under the task's lock so complete, canceled, exception
                    // and result are seen together.
                    synchronized (task.lock) {
                        // Precondition: the task must already be complete before this continuation
                        // runs.
                        Assertions.checkTrue("Task is not yet complete", task.complete);
                        if (task.canceled) {
                            throw new CancellationException("Task is already canceled.");
                        }
                        // An IOException from the task is rethrown unchanged; any other exception
                        // is wrapped in TaskExecutionException.
                        if (IOException.class.isInstance(task.exception)) {
                            throw IOException.class.cast(task.exception);
                        }
                        Exception exception = task.exception;
                        if (exception != null) {
                            throw new TaskExecutionException(exception);
                        }
                        result = task.result;
                    }
                    Bundle bundle = (Bundle) result;
                    // A missing Bundle is reported as SERVICE_NOT_AVAILABLE.
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    String registrationId = bundle.getString("registration_id");
                    if (registrationId == null) {
                        // Falls back to the "unregistered" value when no registration_id is
                        // present, and returns it the same way.
                        registrationId = bundle.getString("unregistered");
                        if (registrationId == null) {
                            String error = bundle.getString("error");
                            // With neither key set, an "error" of "RST" becomes INSTANCE_ID_RESET,
                            // any other non-null error such as "X" becomes IOException("X"), and
                            // no error at all becomes SERVICE_NOT_AVAILABLE.
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            bundle.toString();
                            new Throwable();
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return registrationId;
                }
        }
        // The int is boxed, so kind 26 returns Integer 403 and kind 27 returns Integer -1.
        return code;
    }
}
