/*
 * Tracks session ids in a case-insensitive map to an expiry deadline, where 0 means the session
 * never expires. add activates a session indefinitely, while remove gives it a 60-second grace
 * period and schedules cleanup. contains accepts a session only while it is unexpired. The clock
 * and the scheduler come from the component framework.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SessionRegistry implements StringFilter, ComponentProvider4 {

    /**
     * Case-insensitive order makes "ABC" and "abc" one entry.
     */
    public final Map<String, Long> sessionExpiry = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Task cleanupTask = this::removeExpired;

    private void removeExpired() {
        Iterator<Map.Entry<String, Long>> entries = sessionExpiry.entrySet().iterator();
        while (entries.hasNext()) {
            long deadline = entries.next().getValue();
            // Sessions without a deadline are never purged.
            if (deadline == 0L) {
                continue;
            }

            if (currentTime() > deadline) {
                entries.remove();
            }
        }
    }

    public final long currentTime() {
        return getViewModel2(TimeProvider.class).getCurrentTime();
    }

    @Override
    public boolean add(String sessionId) {
        // Also clears a deadline set by remove, restoring a session that is in its grace period.
        sessionExpiry.put(sessionId, 0L);
        return true;
    }

    @Override
    public boolean remove(String sessionId) {
        if (contains(sessionId)) {
            // E.g. a removal at time 1000 sets deadline 61000; contains turns false at 61000, and
            // cleanup drops the entry only once the time exceeds 61000.
            sessionExpiry.put(sessionId, currentTime() + 60000L);
            getPresenter(AlarmScheduler.class).scheduleAction(
                    cleanupTask,
                    60000L,
                    0,
                    CacheKeys.keyFor(SessionRegistry.class, "SESSION"));
            return true;
        }

        return false;
    }

    @Override
    public boolean contains(String sessionId) {
        boolean sessionValid = false;

        // Blank ids are rejected without a lookup.
        if (!StringUtils2.isBlank(sessionId)) {
            Long expirationTime = sessionExpiry.get(sessionId);
            sessionValid = expirationTime != null && (expirationTime == 0L || expirationTime > currentTime());
        }

        return sessionValid;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> featureClass) {
        return (T) ComponentAccessKt.getFeature(this, featureClass);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> componentClass) {
        return (T) ComponentAccessKt.getComponent(this, componentClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> moduleClass) {
        return (T) ComponentAccessKt.getModule(this, moduleClass);
    }
}
