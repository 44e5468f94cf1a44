package unnamed;

/**
 * Static access to the objects registered by class in AppComponentRegistry.
 */
public final class ClassFinder {

    private ClassFinder() {
    }

    /**
     * Null when nothing is registered for the class.
     */
    public static <T> T find(Class<T> type) {
        return AppComponentRegistry.getInstance().get(type);
    }

    public static <T> void put(Class<T> type, T instance) {
        AppComponentRegistry.getInstance().register(type, instance);
    }
}
