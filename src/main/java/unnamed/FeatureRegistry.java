/*
 * Static helpers: one reports whether a stored setting is non-blank, and the rest post
 * registrations to EventBus3, each under its own event key.
 */
package unnamed;

import android.util.Pair;

public class FeatureRegistry extends ConfigFactory {
    public static boolean isFeatureAvailable() {
        return !StringUtils2.isBlank(SettingsAccess2.getValue(AppSettings2.ecpSeatId));
    }

    public static void registerListener(ItemPosition itemPosition) {
        EventBus3.createTaskWithParams(NotificationEventKeys.SCREEN_EVENT, itemPosition);
    }

    /**
     * Each two-part registration is packed into an android.util.Pair, first the category or name
     * and second the callback, so the receiver of that key unpacks them in that order.
     */
    public static void registerTypedListener(final ActivationCode.Category2 category, CategoryCallbacks.Callback callback) {
        EventBus3.createTaskWithParams(NotificationEventKeys.FIRST_PAIR_EVENT, new Pair(category, callback));
    }

    public static void registerNamedTaskListener(String name, ScreenFactory screenFactory) {
        EventBus3.createTaskWithParams(NotificationEventKeys.SECOND_PAIR_EVENT, new Pair(name, screenFactory));
    }

    public static void registerNamedListener(String name, ConfigValueListener stateListener) {
        EventBus3.createTaskWithParams(NotificationEventKeys.THIRD_PAIR_EVENT, new Pair(name, stateListener));
    }
}
