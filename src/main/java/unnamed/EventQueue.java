package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The events HandlerRegistry delivers later, one by one on the main thread and in the order they
 * came. Events that arrive before the application has started are held until releaseAll.
 */
public class EventQueue {
    public final HandlerRegistry registry;
    public final List<ExecutableTask> pending = new ArrayList<>();
    public boolean released = false;
    public Handler handler;

    public EventQueue(HandlerRegistry registry) {
        this.registry = registry;
    }

    /**
     * Queues the event.
     */
    public synchronized void collectTasks(ExecutableTask event) {
        pending.add(event);
        scheduleDelivery();
    }

    /**
     * Queues the event unless one with the same key is still waiting.
     */
    public synchronized void checkPermission(ExecutableTask event) {
        for (ExecutableTask waiting : pending) {
            if (waiting.getExecutor() == event.getExecutor()) {
                return;
            }
        }
        collectTasks(event);
    }

    /**
     * Starts delivering, the held events first: one delivery is posted for each held event, as
     * collectTasks posts one for each new one.
     */
    public synchronized void releaseAll() {
        released = true;
        for (int i = 0; i < pending.size(); i++) {
            scheduleDelivery();
        }
    }

    /**
     * Drops the waiting events and holds new ones until the next releaseAll.
     */
    public synchronized void refresh() {
        pending.clear();
        released = false;
    }

    public final void scheduleDelivery() {
        if (released && !pending.isEmpty()) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(this::deliverNext);
        }
    }

    public final void deliverNext() {
        ExecutableTask event;
        synchronized (this) {
            if (!released || pending.isEmpty()) {
                return;
            }
            event = pending.remove(0);
        }
        registry.dispatch(event);
    }
}
