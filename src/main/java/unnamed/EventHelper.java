package unnamed;

import java.util.List;

/**
 * Default handling of the ItemEventListener callbacks that a listener does not care about: the
 * event is dropped, so only the callbacks the listener implements itself have an effect.
 */
public final class EventHelper {

    private EventHelper() {
    }

    public static void notifyItemSelected(ItemEventListener listener, LowercaseKeyValue item) {
        // Selections are not passed on by default.
    }

    public static void notifyItemUpdated(ItemEventListener listener, LowercaseKeyValue item) {
        // Updates are not passed on by default.
    }

    public static void notifyItemsChanged(ItemEventListener listener, List<LowercaseKeyValue> items) {
        // List changes are not passed on by default.
    }
}
