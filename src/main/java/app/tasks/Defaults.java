/*
 * Holds one WorkerPool, built once at class load with argument 3.
 */
package app.tasks;

import concurrency.WorkerPool;

public abstract class Defaults {

    public static final WorkerPool DEFAULT_POOL;

    static {
        WorkerPool pool = new WorkerPool(3);
        DEFAULT_POOL = pool;
    }
}
