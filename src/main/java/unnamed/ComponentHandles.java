package unnamed;

/**
 * Creates and releases the NotificationController of a notification through the app's
 * EntryRegistry.
 */
public final class ComponentHandles {

    private ComponentHandles() {
    }

    /**
     * Returns the registry's controller for the model's id (added when new), or null while no
     * EntryRegistry is bound.
     */
    public static NotificationController create(RequestData model) {
        EntryRegistry registry = EntryRegistry.getInstance();
        return registry != null ? registry.addItem(model) : null;
    }

    /**
     * Removes the controller from the registry, which tells the registry's listeners.
     */
    public static void release(NotificationController controller) {
        EntryRegistry registry = EntryRegistry.getInstance();
        if (registry != null) {
            registry.removeItem(controller);
        }
    }
}
