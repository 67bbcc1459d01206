package app.tasks;

import java.io.Closeable;

import inject.InstanceProvider;
import scopes.ScopedInstance;
import storage.EventStore;
import wiring.InstanceBinding;

/*
 * Holds a set of providers. Closing the group closes the instance supplied
 * by the client provider.
 */
public final class CloseableGroup implements Closeable {
    public InstanceProvider storeProvider;
    public InstanceProvider backendProvider;
    public ScopedInstance usageTrackerProvider;
    public InstanceProvider localInfoProvider;
    public InstanceProvider clientProvider;
    public InstanceBinding transportProvider;

    /**
     * Only the client provider's instance is closed, and it must be an EventStore or the cast
     * throws.
     */
    @Override
    public final void close() {
        ((EventStore) this.clientProvider.get()).close();
    }
}
