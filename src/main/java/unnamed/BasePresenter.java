package unnamed;

import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;

/**
 * Base of the handlers a module registers with ModuleRegistry2.addUnloadListener that keep
 * notifications of NotificationDispatcher up to date. The start stages of HandlerRegistry reach
 * them in two steps: onInit (first stage) attaches listeners, onResume (second stage) applies the
 * current state, before CoreUnloadHandler lets the dispatcher show what was queued.
 */
public class BasePresenter extends MainEventHandler {

    /**
     * First start stage: attach listeners. Only subclasses that override it are registered for it.
     */
    @AbstractHandler
    @Handler(declaredIn = ResourceKeys.class, key = "${136}")
    public void onInit() {
    }

    /**
     * Second start stage: apply the current state. Only subclasses that override it are
     * registered for it.
     */
    @AbstractHandler
    @Handler(declaredIn = ResourceKeys.class, key = "${137}")
    public void onResume() {
    }

    /**
     * Queues the source's notification under the id type at the given priority (the shown
     * notification's id); queuing the same id again replaces the queued item.
     */
    public void showNotification(int priority, NotificationDetector source, int typeId) {
        NotificationDispatcher dispatcher = NotificationDispatcher.getInstance();
        if (dispatcher != null) {
            dispatcher.addNotification(priority, source, new NotificationId(typeId));
        }
    }

    /**
     * Takes the notification of the id type out of the queue of the given priority; returns false
     * when none was queued.
     */
    public boolean hideNotification(int priority, int typeId) {
        NotificationDispatcher dispatcher = NotificationDispatcher.getInstance();
        return dispatcher != null && dispatcher.notifyOne(priority, new NotificationId(typeId));
    }
}
