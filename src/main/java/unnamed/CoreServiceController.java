package unnamed;

import com.quanorix.commoncore.core.CoreService;

/**
 * What CoreService hands on beyond its own foreground state: a wake-up starts the app's runtime
 * from the service (the service may be the first component of a new process), and the
 * notifications it caches for foreground updates (CoreService.cachedNotifications, process-wide)
 * are dropped on a reset and trimmed when memory runs low.
 */
public class CoreServiceController {
    public final CoreService service;

    public CoreServiceController(CoreService service) {
        this.service = service;
    }

    /**
     * Starts loading the application unless a load has already begun.
     */
    public void wakeUp() {
        AppComponentRegistry.getInstance().initialize(service);
    }

    /**
     * A stale cache key in a later start intent then falls back to the default foreground
     * notification.
     */
    public void reset() {
        CoreService.cachedNotifications.clear();
    }

    /**
     * Keeps only the newest cached notification, which updateCachedForegroundNotification may
     * still replace.
     */
    public void trimMemory() {
        CoreService.cachedNotifications.keySet().removeIf(id -> id < CoreService.lastNotificationId);
    }
}
