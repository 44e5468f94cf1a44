/*
 * Deprecated static gateway to the AppComponentRegistry singleton, fetched again on every call.
 * The typed lookups return null when no instance exists. getManager resolves through the
 * registered HandlerRegistry's findComponent, while the other lookups call get on the registry
 * directly.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class ServiceLocator2 {
  public static boolean isInitialized() {
    // Reports whether the registry's init loader has finished loading; requires the registry
    // instance to exist.
    return AppComponentRegistry.getInstance().getInitLoader().isLoaded();
  }

  public static <T extends SessionCallbacks> T getModule(Class<T> type) {
    AppComponentRegistry component = AppComponentRegistry.getInstance();
    T result = null;
    if (component != null) {
      result = component.get(type);
    }
    return result;
  }

  public static Context getContext() {
    return AppComponentRegistry.getInstance().getContext();
  }

  public static <T extends ApplicationReloadListener> T getFeature(Class<T> type) {
    AppComponentRegistry component = AppComponentRegistry.getInstance();
    T result = null;
    if (component != null) {
      result = component.get(type);
    }
    return result;
  }

  public static <T extends BaseCallback> T getManager(Class<T> type) {
    AppComponentRegistry component = AppComponentRegistry.getInstance();
    T result = null;
    if (component != null) {
      // Managers come from the HandlerRegistry lookup rather than straight from the registry.
      result = component.get(HandlerRegistry.class).findComponent(type);
    }
    return result;
  }

  /**
   * The service registered for the class, as getService (SelectEmailStep looks up ModuleStorageKey).
   */
  public static <T extends CompositeBridge> T get(Class<T> type) {
    return getService(type);
  }

  public static <T extends CompositeBridge> T getService(Class<T> type) {
    AppComponentRegistry component = AppComponentRegistry.getInstance();
    T result = null;
    if (component != null) {
      result = component.get(type);
    }
    return result;
  }
}
