/*
 * Holds one service instance per Class key in a ConcurrentHashMap that registration, lookup and
 * removal all share.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ServiceRegistry3<Base> implements ApplicationReloadListener {
    public Map<Class<? extends Base>, Base> services = new ConcurrentHashMap<Class<? extends Base>, Base>();

    /**
     * Exact-class lookup: a service stored under a subtype key is not found by its supertype.
     */
    public <T extends Base> T getService(Class<T> type) {
        return (T) services.get(type);
    }

    public Map<Class<? extends Base>, Base> getServices() {
        // Returns the live map, so changes made by callers alter the registry.
        return services;
    }

    /**
     * Null arguments are ignored, which also keeps ConcurrentHashMap from throwing. A second
     * registration replaces the first one and logs the type.
     */
    public <T extends Base> void registerService(Class<T> type, T service) {
        if ((type == null) || (service == null)) {
            return;
        }
        Object previous = services.put(type, service);
        if (previous != null) {
            Logger3.logValue(getClass(), "${131}", type);
        }
    }

    public <T extends Base> void unregisterService(Class<T> type) {
        services.remove(type);
    }
}
