package unnamed;

import android.view.accessibility.AccessibilityEvent;

import com.quanorix.commoncore.core.accessibility.CoreAccessibilityService;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The class {@code AccessibilityServiceManager} allows managing and configuring the application
 * accessibility service. It aggregates all registered {@link ServiceConfigListener}
 * instances and builds the full service configuration.
 */
public class AccessibilityServiceManager extends BaseDetector implements CompositeBridge {

    /**
     * Weak reference, so the manager does not keep the service alive. It is null while no service
     * is connected.
     */
    public WeakReference<CoreAccessibilityService> service;

    public final Set<ServiceConfigListener> listeners;

    public Task resetTask;

    public boolean scheduled;

    public AccessibilityServiceManager() {

        service = new WeakReference<>(null);
        // Copy-on-write, so listeners can be added or removed while events are being delivered.
        listeners = new CopyOnWriteArraySet<>();

        resetTask = () -> {
            resetConfiguration();
        };

        scheduled = false;
    }

    /**
     * Registers {@link ServiceConfigListener} and updates the service configuration.
     *
     * @param listener The {@link ServiceConfigListener} to be registered.
     */
    public void addListener(ServiceConfigListener listener) {

        // A new listener gets a delayed rebuild. A listener that is already registered forces an
        // immediate rebuild instead.
        boolean containsListener = false;

        if (!listeners.contains(listener)) {
            listeners.add(listener);

            containsListener = false;
        } else {
            containsListener = true;
        }

        applyConfiguration(containsListener);
        scheduleUpdate();
    }

    /**
     * Calls {@link CoreAccessibilityService#requestAccessibilityRootNodes(CoreAccessibilityService.RootNodesCallback)} on registered
     * service.
     *
     * @param callback The callback to be notified with result.
     */
    public void requestRootNodes(CoreAccessibilityService.RootNodesCallback callback) {

        withService(service -> {
            service.requestAccessibilityRootNodes(callback);
        });
    }

    /**
     * Sets {@link #service}
     *
     * @param newService The new instance of service.
     */
    public final void setService(CoreAccessibilityService newService) {
        service = new WeakReference<>(newService);
    }

    public final void withService(InputConsumer<CoreAccessibilityService> callback) {
        CoreAccessibilityService currentService = service.get();

        // Runs the callback only when the detector is active and the service is still referenced;
        // otherwise the call is dropped.
        if (isRunning() && currentService != null) {
            callback.accept(currentService);
        }
    }

    public void removeListener(ServiceConfigListener listener) {
        listeners.remove(listener);

        // Removal always rebuilds the configuration immediately.
        applyConfiguration(true);
    }

    @Override
    public void refresh() {
        // Listeners are cleared and the service is told to clear components before the reference
        // is dropped, because withService needs the reference.
        listeners.clear();

        withService(service -> service.onClearApplicationComponents());

        setService(null);

        super.refresh();
    }

    public void onServiceConnected(CoreAccessibilityService newService) {

        // The reference is set before the status is posted, so the event reports connected.
        // Configuration is then rebuilt after the delay.
        setService(newService);

        notifyServiceStatus();

        applyConfiguration(false);
    }

    /**
     * Marks the manager as scheduled and notifies the service status if no service is connected.
     */
    public final void scheduleUpdate() {

        // Nothing in this class clears the flag, so this runs at most once per manager.
        if (!scheduled) {
            scheduled = true;

            if (!isServiceConnected()) {
                notifyServiceStatus();
            }
        }
    }

    /**
     * Checks all registered {@link ServiceConfigListener} instances and updates
     * the configuration of the registered service instance.
     *
     * @param forceUpdate Set {@code true} to update immediately, or {@code false} to schedule update.
     */
    public final void applyConfiguration(boolean forceUpdate) {
        // Merge rules: package names are unioned, and any listener returning null turns the result
        // into null, meaning all packages. Event masks are ORed onto 32. The timeout is the
        // smallest value, capped at 50 ms. For example, timeouts 100 and 20 give 20, and 100 alone
        // gives 50.
        if (forceUpdate) {
            Set<String> packageNames = new HashSet<>();
            int eventTypes = 32;
            long timeout = 50;

            for (ServiceConfigListener listener : listeners) {
                // Once the set is null it stays null for the remaining listeners.
                if (packageNames != null) {
                    if (listener.getPackageNames() != null) {
                        packageNames.addAll(listener.getPackageNames());
                    } else {
                        packageNames = null;
                    }
                }

                eventTypes |= listener.getEventTypes();
                timeout = Math.min(timeout, listener.getTimeout());
            }

            CoreAccessibilityService.ServiceConfig serviceConfig =
                    new CoreAccessibilityService.ServiceConfig(packageNames, eventTypes, timeout);

            withService(service -> service.updateConfiguration(serviceConfig));
        } else {
            // The non-forced path rebuilds on the main thread 1000 ms later.
            MainThreadExecutor.getInstance().scheduleTask(this.resetTask, 1000, true);
        }
    }

    public void onServiceDisconnected(CoreAccessibilityService disconnectedService) {

        // Only a disconnect from the current service clears it; a disconnect from an older
        // instance is ignored.
        if (service.get() == disconnectedService) {
            setService(null);
            notifyServiceStatus();
        }
    }

    public final void notifyServiceStatus() {
        EventBus3.postWithParams(PreferenceKeys2.BOOLEAN_SETTING_7, isServiceConnected());
    }

    public boolean isServiceConnected() {
        return service.get() != null;
    }

    /**
     * Delivers {@link AccessibilityEvent} to all {@link ServiceConfigListener} instances which
     * match the event type.
     *
     * @param event The {@link AccessibilityEvent} sent by system service.
     */
    public void onAccessibilityEvent(AccessibilityEvent event) {
        CharSequence packageName = event.getPackageName();
        int eventType = event.getEventType();

        // The try encloses the whole loop, so an exception from one listener stops delivery to the
        // rest.
        try {
            for (ServiceConfigListener listener : listeners) {
                // The package filter applies only when the event has a package and the listener
                // names packages.
                if (packageName != null &&
                        listener.getPackageNames() != null &&
                        !listener.getPackageNames().contains(packageName.toString()))
                    continue;

                // Every bit of the event type must be in the listener's mask.
                if ((listener.getEventTypes() & eventType) == eventType) {
                    listener.onEvent(event);
                }
            }
        } catch (Throwable th) {
            Logger3.errorWithCause(AccessibilityServiceManager.class, "${1439}", th);
        }
    }

    private void resetConfiguration() {
        applyConfiguration(true);
    }

    /**
     * The interface {@code ServiceConfigListener} describes receiver for specific application
     * accessibility service configuration.
     */
    public interface ServiceConfigListener {

        /**
         * Returns package names of desired applications which user should use.
         * If {@code null} then all packages are accepted.
         */
        Collection<String> getPackageNames();

        /**
         * Returns type mask eventTypes this listener needs.
         */
        int getEventTypes();

        /**
         * Returns maximal time (in milliseconds) after which all {@link AccessibilityEvent}
         * instances must be delivered.
         */
        long getTimeout();

        /**
         * All {@link AccessibilityEvent} instances which match definition here will be sent on
         * this callback.
         *
         * @param event The {@link AccessibilityEvent} instance sent by system service.
         */
        void onEvent(AccessibilityEvent event);
    }
}
