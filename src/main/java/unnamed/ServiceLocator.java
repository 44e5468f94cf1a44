/*
 * Caches one ButtonStyleSpec per class, creating it on first request or taking it from register,
 * which also broadcasts it on EventBus3.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator implements ApplicationReloadListener {
    public Map<Class<? extends ButtonStyleSpec>, ButtonStyleSpec> instances =
            new HashMap<>();

    public <T> T getInstance(Class<? extends ButtonStyleSpec> key) {
        ButtonStyleSpec instance = instances.get(key);
        if (instance == null) {
            try {
                // Needs an accessible no-argument constructor; on failure the error is logged,
                // null is returned and nothing is cached, so the next call tries again.
                instance = key.newInstance();
            } catch (Exception e) {
                Logger3.error(ServiceLocator.class, e);
            }
            if (instance != null) {
                instances.put(key, instance);
            }
        }

        // Unchecked cast: a wrong T fails only where the caller uses the result.
        return (T) instance;
    }

    @Override
    public void onApplicationReload() {

    }

    public void register(ButtonStyleSpec instance) {
        if (instance != null) {
            instances.put(instance.getClass(), instance);
            EventBus3.executeWithParams(FeatureKeys.buttonStyleValue, instance);
        }
    }
}
