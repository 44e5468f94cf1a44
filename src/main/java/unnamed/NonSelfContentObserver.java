package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Wrapper for ContentObserver class with deliverSelfNotifications set false
 */
public class NonSelfContentObserver extends ContentObserver {
    public NonSelfContentObserver(Handler handler) {
        super(handler);
    }

    /**
     * Self-change notifications are never delivered to this observer.
     */
    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }
}
