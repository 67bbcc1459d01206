/*
 * A Timber debug tree that drops messages below a minimum priority.
 */
package logging;

import timber.log.Timber;

/**
 * The app's Timber tree: Android's log, from the given priority up (0 lets everything through).
 */
public final class LogTree extends Timber.DebugTree {
    private final int minPriority;

    public LogTree(int minPriority) {
        this.minPriority = minPriority;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        // Android priorities run from VERBOSE 2 to ASSERT 7. With minPriority 5 (WARN), debug (3)
        // and info (4) messages are dropped.
        return priority >= minPriority;
    }
}
