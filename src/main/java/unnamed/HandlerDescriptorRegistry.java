package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The handler registrations of HandlerRegistry, kept by the command they handle.
 */
public class HandlerDescriptorRegistry {
    /**
     * Commands are compared by identity. The lists are copy-on-write, so handlers may register or
     * leave while a command is dispatched.
     */
    public final Map<BaseTask, List<HandlerRegistration>> byInvoker = new HashMap<>();

    public synchronized void add(HandlerRegistration registration) {
        List<HandlerRegistration> list = byInvoker.get(registration.getInvoker());
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            byInvoker.put(registration.getInvoker(), list);
        }
        list.add(registration);
    }

    /**
     * Null when nothing was ever registered for the command.
     */
    public synchronized List<HandlerRegistration> findDescriptors(BaseTask invoker) {
        return byInvoker.get(invoker);
    }

    public synchronized HandlerRegistration find(CommandHandler handler, BaseTask invoker) {
        List<HandlerRegistration> list = byInvoker.get(invoker);
        if (list != null) {
            for (HandlerRegistration registration : list) {
                if (registration.getTarget() == handler) {
                    return registration;
                }
            }
        }
        return null;
    }

    /**
     * A handler object is scanned once; a second registration of the same object is refused.
     */
    public synchronized boolean canRegister(CommandHandler handler) {
        return !handlers().contains(handler);
    }

    public synchronized void remove(CommandHandler handler) {
        for (List<HandlerRegistration> list : byInvoker.values()) {
            for (HandlerRegistration registration : list) {
                if (registration.getTarget() == handler) {
                    list.remove(registration);
                }
            }
        }
    }

    /**
     * Removes the registrations of every handler that is an instance of the class; true if any
     * was removed.
     */
    public synchronized boolean removeClass(Class<? extends CommandHandler> type) {
        boolean removed = false;
        for (List<HandlerRegistration> list : byInvoker.values()) {
            for (HandlerRegistration registration : list) {
                if (type.isInstance(registration.getTarget())) {
                    list.remove(registration);
                    removed = true;
                }
            }
        }
        return removed;
    }

    public synchronized int descriptorCount() {
        int count = 0;
        for (List<HandlerRegistration> list : byInvoker.values()) {
            count += list.size();
        }
        return count;
    }

    public synchronized int handlerCount() {
        int count = 0;
        for (CommandHandler handler : handlers()) {
            if (!(handler instanceof EventSubscriber)) {
                count++;
            }
        }
        return count;
    }

    public synchronized int eventHandlerCount() {
        int count = 0;
        for (CommandHandler handler : handlers()) {
            if (handler instanceof EventSubscriber) {
                count++;
            }
        }
        return count;
    }

    /**
     * Every registered handler object once.
     */
    public synchronized Set<CommandHandler> handlers() {
        Set<CommandHandler> result = new LinkedHashSet<>();
        for (List<HandlerRegistration> list : byInvoker.values()) {
            for (HandlerRegistration registration : list) {
                result.add(registration.getTarget());
            }
        }
        return result;
    }
}
