package event;

/**
 * Posted on EventBus when the device has no screen for do-not-disturb access.
 */
public class DndSettingsEvent {
}
