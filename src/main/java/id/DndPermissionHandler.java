/*
 * Has a single callback that receives the settings screen's result as a plain Object for the
 * implementer to cast.
 */
package id;

/**
 * A screen that opens the do-not-disturb access settings and receives what they return (an
 * ActivityResult).
 */
public interface DndPermissionHandler {
    void onResult(Object result);
}
