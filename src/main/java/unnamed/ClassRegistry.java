package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps notification type names to the classes that show them, and creates an instance for a
 * type. Every registered class must be a subclass of getBaseType(). Bound by class in the app
 * registry (ModuleRegistry2.bindStatic).
 */
public abstract class ClassRegistry<T> implements CompositeBridge {

    public final Map<String, Class<? extends T>> classes = new HashMap<>();

    public abstract Class<T> getBaseType();

    /**
     * Registering a name again replaces its class.
     */
    public void register(String name, Class<? extends T> type) {
        if (!getBaseType().isAssignableFrom(type)) {
            throw new IllegalArgumentException(type.getName() + " is not a " + getBaseType().getName());
        }
        classes.put(name, type);
    }

    public Class<? extends T> find(String name) {
        return classes.get(name);
    }

    /**
     * A new instance of the class registered for the name (no-argument constructor); null for an
     * unknown name or a class that cannot be created.
     */
    public T createSpec(String name) {
        Class<? extends T> type = classes.get(name);
        if (type == null) {
            return null;
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Logger3.error(ClassRegistry.class, name, e);
            return null;
        }
    }
}
