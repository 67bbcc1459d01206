/*
 * Holds an executor together with a lock object, a cancelled flag that starts false, and a task
 * list that starts empty; the value factory argument is not stored.
 */
package app.activity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.checks.NullChecks;

public final class SerialExecutor {
    public boolean cancelled;
    public final Executor executor;
    public final Object lock;
    public final ArrayList tasks;

    public SerialExecutor(Executor executor, ValueFactory valueFactory) {
        NullChecks.checkParameterNotNull(executor, "executor");
        this.executor = executor;
        this.lock = new Object();
        this.tasks = new ArrayList();
    }
}
