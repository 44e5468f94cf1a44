/*
 * Holds a map from TaskThread to BackgroundTask and a separate FIFO queue of tasks. Every method
 * is synchronized on the instance, so the two collections change under one lock. Getters return
 * copies, letting callers iterate without holding the lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SessionRegistry2 {

    /**
     * Independent of sessions; enqueue allows the same task twice, and removeFromQueue drops only
     * its first occurrence.
     */
    public LinkedList<BackgroundTask> queue = new LinkedList<>();
    public Map<TaskThread, BackgroundTask> sessions = new HashMap<>();

    public synchronized void put(TaskThread key, BackgroundTask session) {
        // A second put with the same key replaces the earlier session.
        sessions.put(key, session);
    }

    public synchronized void enqueue(BackgroundTask session) {
        queue.add(session);
    }

    public synchronized void clearAll() {
        queue.clear();
        sessions.clear();
    }

    public synchronized List<BackgroundTask> getAllValues() {
        return new ArrayList<>(sessions.values());
    }

    public synchronized List<BackgroundTask> getQueue() {
        return new ArrayList<>(queue);
    }

    public synchronized List<TaskThread> getKeys() {
        return new ArrayList<>(sessions.keySet());
    }

    public synchronized boolean containsSession(BackgroundTask session) {
        // Scans all values, so the cost grows with the number of sessions.
        return sessions.containsValue(session);
    }

    public synchronized void removeByKey(TaskThread sessionKey) {
        sessions.remove(sessionKey);
    }

    public synchronized boolean removeFromQueue(BackgroundTask session) {
        return queue.remove(session);
    }
}
