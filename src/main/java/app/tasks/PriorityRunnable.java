/*
 * Runs a delegate Runnable and first sets the current thread's priority or guards against
 * exceptions, depending on the mode.
 */
package app.tasks;

import android.os.Process;

import logging.Logs;

public final class PriorityRunnable implements Runnable {
    public final int mode;      // 0 = log failures, 1 = background priority, 2 = run as is, other = default priority
    public final Runnable delegate;

    public PriorityRunnable(Runnable delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    delegate.run();
                } catch (Exception e) {
                    // Catches only Exception, so Errors still propagate; the exception is
                    // swallowed after logging.
                    Logs.error("Executor");
                }
                break;
            case 1:
                // Sets the Android background priority on the running thread, and it stays set
                // after the delegate returns.
                Process.setThreadPriority(10);
                delegate.run();
                break;
            case 2:
                delegate.run();
                break;
            default:
                Process.setThreadPriority(0);
                delegate.run();
                break;
        }
    }

    @Override
    public String toString() {
        // Only mode 2 takes on the delegate's description.
        if (mode != 2) return super.toString();
        return delegate.toString();
    }
}
