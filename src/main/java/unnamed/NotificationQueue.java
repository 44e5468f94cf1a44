/*
 * Keeps waiting notification items in one PriorityQueue per integer priority, and keeps shown
 * items in a map keyed by notification id. getQueue creates queues lazily, so any lookup, peek or
 * removal for an unseen priority also adds an empty queue that getPriorities then reports. Inside
 * a queue, items come out in ascending order of their channel's getOrder. The class never moves an
 * item between the two maps itself. Callers find or peek a queued item, drop it with removeQueued
 * and record it with putActive.
 */
package unnamed;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class NotificationQueue {

    public Map<Integer, PriorityQueue<QueuedItem>> queuesByPriority;

    /**
     * The key is whatever id was passed to putActive; the entry's own notificationId is stored
     * separately.
     */
    public Map<Integer, ActiveEntry> activeItems;

    public NotificationQueue() {
        queuesByPriority = new HashMap<>();
        activeItems = new HashMap<>();
    }

    public void enqueue(int priority, QueuedItem item) {
        PriorityQueue<QueuedItem> queue = getQueue(priority);
        queue.add(item);
    }

    public ActiveEntry peekItem(int priority) {
        // The returned entry carries the priority number in its notificationId field and is not
        // put into activeItems; an empty queue gives null.
        QueuedItem item = getQueue(priority).peek();
        return item != null
                ? new ActiveEntry(priority, item)
                : null;
    }

    public ActiveEntry getActive(int id) {
        return activeItems.get(id);
    }

    public ActiveEntry findActive(NotificationId id) {
        // Scans linearly and compares keys with equals. It returns the first match in HashMap
        // iteration order, or null.
        for (ActiveEntry entry : activeItems.values()) {
            if (entry.getItem()
                    .getKey()
                    .equals(id)) {
                return entry;
            }
        }
        return null;
    }

    public List<ActiveEntry> getAllActive() {
        // A snapshot list: later changes to activeItems don't show in it, and editing it leaves
        // the map untouched.
        return new ArrayList<ActiveEntry>(activeItems.values());
    }

    public QueuedItem findQueued(int priority, NotificationId id) {
        // A PriorityQueue iterator does not walk in sorted order, and this call also creates the
        // queue if the priority is new.
        for (QueuedItem item : getQueue(priority)) {
            if (QueuedItem.keyOf(item)
                    .equals(id)) {
                return item;
            }
        }
        return null;
    }

    public List<Integer> getPriorities() {
        return new ArrayList<Integer>(queuesByPriority.keySet());
    }

    public PriorityQueue<QueuedItem> getQueue(int priority) {
        PriorityQueue<QueuedItem> queue = queuesByPriority.get(priority);
        if (queue == null) {
            // The capacity of 4 is only an initial size; the comparator alone fixes the order.
            queue = new PriorityQueue<QueuedItem>(4, QueuedItem.PRIORITY_ORDER);
            queuesByPriority.put(priority, queue);
        }
        return queue;
    }

    public boolean isActive(int id) {
        return activeItems.containsKey(id);
    }

    public void removeQueued(int priority, QueuedItem item) {
        // QueuedItem does not override equals, so only the very same instance is removed.
        getQueue(priority).remove(item);
    }

    public void removeActive(int id) {
        activeItems.remove(id);
    }

    public void putActive(int id, ActiveEntry entry) {
        activeItems.put(id, entry);
    }

    public static class ActiveEntry {

        public int notificationId;

        public QueuedItem item;

        public ActiveEntry(int id, QueuedItem item) {
            notificationId = id;
            this.item = item;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ActiveEntry) {
                ActiveEntry other = (ActiveEntry) o;
                // Equal when the ids match and the items' keys are equal; the items themselves may
                // be different objects.
                return notificationId == other.notificationId
                        && item.getKey()
                        .equals(other.item.getKey());
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Sums id and key hash, for example id 3 with key hash 10 gives 13, so equal entries
            // always hash alike; overflow just wraps.
            return notificationId + item.getKey().hashCode();
        }

        public QueuedItem getItem() {
            return item;
        }

        public int getId() {
            return notificationId;
        }
    }

    public static class QueuedItem {

        public static final Comparator<QueuedItem> PRIORITY_ORDER = new Comparator<QueuedItem>() {
            @Override
            public int compare(QueuedItem lhs, QueuedItem rhs) {
                // Subtracts the orders, so the lower order is taken first; for example orders 1
                // and 5 give -4, which puts the order-1 item ahead.
                return channelOf(lhs)
                        .getOrder() - channelOf(rhs)
                        .getOrder();
            }
        };

        public NotificationDetector channel;

        public NotificationCompat.Builder builder;

        public NotificationId key;

        public QueuedItem(
                NotificationDetector module,
                NotificationCompat.Builder builder,
                NotificationId key) {
            this.channel = module;
            this.builder = builder;
            this.key = key;
        }

        public static NotificationDetector channelOf(QueuedItem item) {
            return item.channel;
        }

        public static NotificationId keyOf(QueuedItem item) {
            return item.key;
        }

        /**
         * Keeps list order and duplicates.
         */
        public static List<NotificationId> keysOf(List<QueuedItem> list) {
            List<NotificationId> keys = new ArrayList<>();
            for (QueuedItem item : list) {
                keys.add(item.getKey());
            }
            return keys;
        }

        public void rebuildBuilder() {
            // The previous builder is dropped with any content set on it, and the new one keeps
            // only the channel id.
            builder = new NotificationCompat.Builder(
                    ServiceLocator2.getContext(),
                    channel.getChannelId());
        }

        public NotificationCompat.Builder getBuilder() {
            return builder;
        }

        public NotificationDetector getChannel() {
            return channel;
        }

        public NotificationId getKey() {
            return key;
        }
    }
}
