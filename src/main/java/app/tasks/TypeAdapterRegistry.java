/*
 * Builds, once at class load, a fixed table that maps seven report classes to singleton encoders,
 * together with an empty second table and FallbackEncoder, and exposes them as one ActionHolder.
 */
package app.tasks;

import java.util.HashMap;

import app.core.ActionHolder;
import encoding.FallbackEncoder;
import report.DropEntry;
import report.ReportRoot;
import report.ReportWindow;
import report.SourceStats;
import report.StorageStats;
import report.TotalStats;

public abstract class TypeAdapterRegistry {

    public static final ActionHolder ADAPTERS;

    static {
        HashMap encoders = new HashMap();
        HashMap extraEncoders = new HashMap();
        encoders.put(TypeAdapterRegistry.class, RegistryEncoder.INSTANCE);
        // Each remove keeps a class from being listed in both maps; since extraEncoders starts
        // empty, it stays empty.
        extraEncoders.remove(TypeAdapterRegistry.class);
        encoders.put(ReportRoot.class, ReportRootEncoder.INSTANCE);
        extraEncoders.remove(ReportRoot.class);
        encoders.put(ReportWindow.class, ReportWindowEncoder.INSTANCE);
        extraEncoders.remove(ReportWindow.class);
        encoders.put(SourceStats.class, SourceStatsEncoder.INSTANCE);
        extraEncoders.remove(SourceStats.class);
        encoders.put(DropEntry.class, DropEntryEncoder.INSTANCE);
        extraEncoders.remove(DropEntry.class);
        encoders.put(TotalStats.class, TotalStatsEncoder.INSTANCE);
        extraEncoders.remove(TotalStats.class);
        encoders.put(StorageStats.class, StorageStatsEncoder.INSTANCE);
        extraEncoders.remove(StorageStats.class);
        // Both maps are copied into new HashMaps before they are handed to the ActionHolder.
        ADAPTERS = new ActionHolder(13, new HashMap(encoders), new HashMap(extraEncoders), FallbackEncoder.INSTANCE);
    }
}
