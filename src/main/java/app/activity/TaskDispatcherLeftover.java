/*
 * Library internals that R8 merged into app.activity.TaskDispatcher (androidx activity, WorkManager,
 * firebase-components, firebase-messaging's token request, firebase-perf, datatransport, material's
 * date picker, RecyclerView and font loading runnables), cut out of it unchanged. No app code
 * reaches them and they do not compile against the public libraries, so this file stays out of the
 * build. The app's kinds (10, 11) are in TaskDispatcher.java.
 */
package app.activity;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Process;
import android.os.StrictMode;
import android.view.View;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.datepicker.DateFormatTextWatcher;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import components.ResultProvider;
import components.ResultQueue;
import dates.CalendarUtils;
import events.WorkEvent;
import executors.FutureCompleter;
import executors.PriorityRunner;
import fonts.FontCallback;
import fragments.EffectController;
import fragments.TextFieldUtils;
import fragments.ViewHolderRecord;
import app.notification.PayloadHelper;
import handlers.ResultHandler;
import host.HostActivity;
import listeners.Listener;
import lists.ListUpdater;
import loaders.Loader;
import materialres.PickerStrings;
import messages.Message;
import notify.Notifier;
import payments.PaymentResult;
import perf.PerfPrefsHolder;
import perfmetrics.Event;
import perfmetrics.Payload;
import perfmetrics.ProcessState;
import priority.TaskPriority;
import app.session.SessionHandler;
import providers.ResultListener;
import providers.ValueResult;
import registry.Registry;
import release.Releasable;
import scheduling.SessionBinder;
import sinks.Sink;
import state.FontResult;
import support.IntentHandler;
import support.TokenRequester;
import tasks.TaskSource;
import threads.PriorityGuard;
import tokens.TokenSaver;
import transport.TaskFactory;
import transport.TaskHandle;
import transport.TaskManager;
import views.ViewTagUpdater;
import work.Observer;
import work.ObserverHub;
import work.RequestHolder;
import work.WorkRequest;

/**
 * Each instance carries a kind number with two untyped references, target and arg. run() switches
 * on kind and casts them to what that kind expects, so a pair built for one kind and run under
 * another fails with ClassCastException at the first cast. Kinds without a case of their own fall
 * to the default branch.
 */
final class TaskDispatcherLeftover { // the original class is TaskDispatcher
    /**
     * Calls every registered Observer while holding the hub's lock, so the listener list cannot
     * change during the loop.
     */
    private void notifyListeners() {
        // Both references are cast before the lock is taken, so a wrong pairing fails without ever
        // holding it.
        ObserverHub observerHub = (ObserverHub) this.target;
        WorkEvent event = (WorkEvent) this.arg;
        synchronized (observerHub.lock) {
            // The cast requires the hub's listeners to be an ArrayList, and the iterator walks it
            // in list order.
            ListIterator listIterator = ((ArrayList) observerHub.listeners).listIterator();
            // Every observer gets the same event with false as its second argument. An empty list
            // does nothing. An exception from one observer leaves the loop, releases the lock and
            // skips the observers after it.
            while (true) {
                if (!listIterator.hasNext()) {
                    break;
                } else {
                    ((Observer) listIterator.next()).onEvent(event, false);
                }
            }
        }
    }

    /**
     * Until values exists, results wait unresolved in pending. After that, each one is resolved
     * with get() at once. Both paths hold the queue's monitor.
     */
    private void deliverValue() {
        ResultQueue resultQueue = (ResultQueue) this.target;
        ValueResult valueResult = (ValueResult) this.arg;
        synchronized (resultQueue) {
            if (resultQueue.values == null) {
                resultQueue.pending.add(valueResult);
            } else {
                // get() is called inside the synchronized block, so a slow get() keeps other
                // threads out of this queue until it returns.
                resultQueue.values.add(valueResult.get());
            }
        }
    }

    // cut out of run():
        // index is used only by the second loop in case 1.
        int index = 0;
            /**
             * Kind 0 joins the back-press dispatcher and the activity through an adapter
             * registered as a lifecycle observer, so the adapter then receives the activity's
             * lifecycle events.
             */
            case 0: {
                HostActivity hostActivity = (HostActivity) this.target;
                BackPressedDispatcher backPressedDispatcher = (BackPressedDispatcher) this.arg;
                hostActivity.lifecycleRegistry.addObserver(new BackInvokedAdapter(backPressedDispatcher, hostActivity));
                return;
            }
            case 1: {
                ViewTagUpdater tagUpdater = (ViewTagUpdater) this.target;
                // arg must be a View array. An empty array turns both loops into no-ops.
                View[] views = (View[]) this.arg;
                // A key of -1 means that tag is not used, and its loop is skipped.
                if (tagUpdater.timestampTagKey != -1) {
                    for (View view : views) {
                        // Each view gets its own System.nanoTime() reading, so the values can
                        // differ slightly across the array.
                        view.setTag(tagUpdater.timestampTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                // The clear loop uses the shared index, starting at 0. The two keys are
                // independent. With timestampTagKey at -1 and clearTagKey set, only the clears
                // run. With both set, every view first gets a timestamp and then has the other tag
                // nulled.
                if (tagUpdater.clearTagKey != -1) {
                    int length = views.length;
                    for (; index < length; index++) {
                        views[index].setTag(tagUpdater.clearTagKey, null);
                    }
                }
                return;
            }
            case 2: {
                ResultProvider result = (ResultProvider) this.target;
                ValueResult resultNonNull = (ValueResult) this.arg;
                // A provider accepts only one result. A second delivery throws before any state
                // changes.
                if (result.result != ResultProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ResultListener listener;
                // The listener is taken and cleared under the lock but called outside it. The
                // callback therefore runs without the provider's monitor held.
                synchronized (result) {
                    // Reading and nulling the listener in one locked step hands it to this
                    // delivery alone.
                    listener = result.listener;
                    result.listener = null;
                    result.result = resultNonNull;
                }
                listener.accept(resultNonNull);
                return;
            }
            /**
             * Kinds 3 and 6 run the helper methods above with the same target and arg.
             */
            case 3:
                deliverValue();
                return;
            case 4: {
                PriorityRunner priorityRunner = (PriorityRunner) this.target;
                Runnable runnable = (Runnable) this.arg;
                // The priority and the StrictMode policy are set on the current thread before the
                // task runs, and they stay in force for later work on that thread.
                Process.setThreadPriority(priorityRunner.priority);
                StrictMode.ThreadPolicy threadPolicy = priorityRunner.policy;
                // A null policy leaves whatever StrictMode policy the thread already had, while
                // the priority is always applied.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                // The runnable then executes under those settings, and any exception from it
                // propagates out of run().
                runnable.run();
                return;
            }
            case 5: {
                Callable callable = (Callable) this.target;
                // The completer is taken from the value field of the PayloadHelper passed as arg.
                FutureCompleter completer = (FutureCompleter) ((PayloadHelper) this.arg).value;
                try {
                    // Exactly one of set or setException is called for an Exception thrown by the
                    // callable.
                    completer.set(callable.call());
                    return;
                } catch (Exception e) {
                    completer.setException(e);
                    return;
                }
            }
            case 6:
                notifyListeners();
                return;
            case 7: {
                Releasable releasable = (Releasable) this.target;
                Runnable runnable = (Runnable) this.arg;
                // getClass() dereferences releasable, so a null releasable throws
                // NullPointerException before the runnable runs.
                releasable.getClass();
                // release runs in finally, so it happens even if the runnable throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    releasable.release();
                }
            }
            case 8: {
                SessionBinder sessionBinder = (SessionBinder) this.target;
                WorkRequest workRequest = (WorkRequest) this.arg;
                ((SessionHandler) sessionBinder.sessionHandler).startWork(workRequest, 3);
                return;
            }
            case 9:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.arg, false);
                return;

    // cut out of run(), after case 11:
            case 12:
                ((TokenSaver) this.target).save((String) this.arg, Boolean.FALSE);
                return;
            /**
             * Kind 13 passes the intent straight to the handler, and an exception from the handler
             * escapes run().
             */
            case 13:
                ((IntentHandler) this.target).handle((Intent) this.arg);
                return;
            case 14: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                TaskSource taskSource = (TaskSource) this.arg;
                try {
                    // blockingGetToken waits for the token, so this must run off the main thread.
                    // Any failure goes to the task instead of escaping.
                    taskSource.setResult(firebaseMessaging.blockingGetToken());
                } catch (Exception e) {
                    taskSource.task.setException(e);
                }
                return;
            }
            case 15: {
                TokenRequester tokenRequester = (TokenRequester) this.target;
                TaskSource taskSource2 = (TaskSource) this.arg;
                try {
                    // As in kind 14, only Exception is caught and routed to the task. An Error
                    // from fetchToken escapes run() and leaves the task unset.
                    taskSource2.setResult(tokenRequester.fetchToken());
                } catch (Exception e) {
                    taskSource2.task.setException(e);
                }
                return;
            }
            case 16: {
                Runnable runnable = (Runnable) this.target;
                Releasable releasable2 = (Releasable) this.arg;
                try {
                    runnable.run();
                    return;
                } finally {
                    // Same as kind 7 with target and arg swapped. release runs even if the
                    // runnable throws.
                    releasable2.release();
                }
            }
            case 17: {
                ListUpdater dataSourceListUpdater = (ListUpdater) this.target;
                List list = (List) this.arg;
                ((Sink) dataSourceListUpdater.sink).put((String) dataSourceListUpdater.key, list);
                return;
            }
            /**
             * Kind 18 hands the loaded typeface to the font callback unchanged.
             */
            case 18:
                ((FontCallback) this.target).onFontLoaded((Typeface) this.arg);
                return;
            case 19: {
                // Here target is the listener list itself, not an object that holds one.
                List<Listener> list2 = (List) this.target;
                FontResult fontResult = (FontResult) this.arg;
                // Every listener receives the same typeface, in list order. An empty list does
                // nothing, and an exception stops the remaining listeners.
                for (Listener listener : list2) {
                    listener.onResult(fontResult.typeface);
                }
                return;
            }
            case 20: {
                PerfPrefsHolder firebasePerfSharedPreferencesLoader = (PerfPrefsHolder) this.target;
                Context context = (Context) this.arg;
                // Loads the preferences at most once. A null context leaves prefs null for a later
                // call. Mode 0 is MODE_PRIVATE.
                if (firebasePerfSharedPreferencesLoader.prefs == null && context != null) {
                    firebasePerfSharedPreferencesLoader.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            }
            case 21: {
                PriorityGuard priorityGuard = (PriorityGuard) this.target;
                Runnable runnable = (Runnable) this.arg;
                // As in kind 7, getClass() makes a null guard throw before anything runs.
                priorityGuard.getClass();
                try {
                    // 10 is THREAD_PRIORITY_BACKGROUND. If setting it fails, the error is printed
                    // and the runnable still runs.
                    Process.setThreadPriority(10);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                runnable.run();
                return;
            }
            case 22: {
                DateFormatTextWatcher textWatcher = (DateFormatTextWatcher) this.target;
                // arg is the pattern text inserted into the second line of the error.
                String charSequence = (String) this.arg;
                // The error is set on the watcher's TextInputLayout, and that layout's context
                // supplies the strings.
                TextInputLayout textInputLayout = textWatcher.textInputLayout;
                DateFormat dateFormat = textWatcher.dateFormat;
                Context context2 = textInputLayout.getContext();
                // The error text lists the invalid-format notice, the expected pattern and today's
                // date as an example. Spaces become U+00A0 non-breaking spaces, so neither value
                // wraps in the middle.
                textInputLayout.setError(context2.getString(PickerStrings.mtrl_picker_invalid_format) + "\n" + String.format(context2.getString(PickerStrings.mtrl_picker_invalid_format_use), charSequence.replace(' ', (char) 160)) + "\n" + String.format(context2.getString(PickerStrings.mtrl_picker_invalid_format_example), dateFormat.format(new Date(CalendarUtils.now().getTimeInMillis())).replace(' ', (char) 160)));
                // onInvalidDate runs only after the error text is in place.
                textWatcher.onInvalidDate();
                return;
            }
            case 23: {
                RequestHolder resultHolder = (RequestHolder) this.target;
                // The UUID is registered in its standard 36-character string form.
                String name = ((UUID) this.arg).toString();
                Registry.register(resultHolder, name);
                return;
            }
            case 24: {
                Loader loader = (Loader) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.arg;
                try {
                    TaskHandle taskHandle = loader.handle;
                    // The factory creates a task for the HIGHEST priority, and the shared
                    // TaskManager's scheduler schedules it with 1 as given.
                    TaskPriority priority = TaskPriority.HIGHEST;
                    TaskFactory factoryCreate = ((TaskFactory) taskHandle.factory).create(priority);
                    TaskManager.getInstance().scheduler.schedule(factoryCreate, 1);
                } catch (Exception ignored) {
                }
                // Reached after any Exception from scheduling too, so a thread waiting on the
                // latch is released.
                countDownLatch.countDown();
                return;
            }
            case 25: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                Event event = (Event) this.arg;
                // The event's payload is cast to Payload and logged with FOREGROUND_BACKGROUND as
                // its process state.
                appStartTrace.transportManager.log((Payload) event.getPayload(), ProcessState.FOREGROUND_BACKGROUND);
                return;
            }
            case 26: {
                ResultHandler resultHandler = (ResultHandler) this.target;
                PaymentResult paymentResult = (PaymentResult) this.arg;
                // handle comes before flush, so flush already sees this payment result handled.
                resultHandler.handle(paymentResult);
                resultHandler.flush();
                return;
            }
            case 27: {
                // target is the list of records still waiting, and this kind removes from it.
                ArrayList unboundTasks = (ArrayList) this.target;
                ViewHolderRecord viewHolderRecord = (ViewHolderRecord) this.arg;
                // Runs only if the record is still queued. Removing it first makes a second post
                // of the same record do nothing.
                if (unboundTasks.contains(viewHolderRecord)) {
                    unboundTasks.remove(viewHolderRecord);
                    // The record's view and position are read after removal. setPosition then
                    // applies that position to the holder's item view.
                    View view = viewHolderRecord.holder.itemView;
                    int position = viewHolderRecord.position;
                    TextFieldUtils.setPosition(view, position);
                    return;
                }
                return;
            }
            // Covers kinds that have no case of their own.
            default:
                ((Notifier) this.target).dispatch((Message) this.arg, false);
                return;

    /**
     * Shortcut for kind 27. The controller is not stored.
     */
    public TaskDispatcher(ArrayList target, ViewHolderRecord arg, EffectController controller) {
        // Fixing kind at 27 sends run() to the queued view-holder branch with this list and
        // record.
        this.kind = 27;
        this.target = target;
        this.arg = arg;
    }
}
