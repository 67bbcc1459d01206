/*
 * Reads storage environment variables once at class load; each constant is null when its variable
 * is unset.
 */
package storage;

public abstract class StorageEnvironment {
    static {
        System.getenv("EXTERNAL_STORAGE");
    }

    public static final String secondaryStorage = System.getenv("SECONDARY_STORAGE");

    public static final String emulatedStorage = System.getenv("EMULATED_STORAGE_TARGET");
}
