/*
 * Routes each submitted Runnable to a target chosen by the kind code: another Executor, a Handler,
 * an analytics scheduler or a main-thread handler. The target's type must match the kind, since
 * execute casts it without checking.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.core.AnalyticsController;
import app.core.EventLogger;
import app.core.TaskScheduler;
import handlers.HandlerHolder;
import mainthread.MainHandler;

public final class DispatchExecutor implements Executor {
    public final Object target;
    public final int kind;

    public DispatchExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a main-looper MainHandler target; kind 3 reaches the default branch of execute.
     */
    public DispatchExecutor() {
        this.kind = 3;
        MainHandler handler = new MainHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.target = handler;
    }

    @Override
    public final void execute(Runnable command) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Executor) obj).execute(new PriorityRunnable(command, 0));
                break;
            case 1:
                ((Handler) ((HandlerHolder) obj).handler).post(command);
                break;
            case 2:
                EventLogger eventLogger = (EventLogger) obj;
                TaskScheduler scheduler = ((AnalyticsController) eventLogger.controller).scheduler;
                // checkReady runs before the command is scheduled.
                AnalyticsController.checkReady(scheduler);
                scheduler.schedule(command);
                break;
            default:
                ((MainHandler) obj).post(command);
                break;
        }
    }
}
