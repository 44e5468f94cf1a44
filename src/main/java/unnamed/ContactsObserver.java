package unnamed;

import android.os.Handler;

/**
 * Watches the contacts data and sends the given event on each change, so the call filter reloads
 * its contact index.
 */
public class ContactsObserver extends NonSelfContentObserver {
    public final CommandType<ConfigValue> event;

    public ContactsObserver(CommandType<ConfigValue> event, Handler handler) {
        super(handler);
        this.event = event;
    }

    @Override
    public void onChange(boolean selfChange) {
        EventBus3.execute(event);
    }
}
