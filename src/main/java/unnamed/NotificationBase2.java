package unnamed;

import android.graphics.Bitmap;

import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation of notification methods. Methods can be overridden to provide
 * different notification configuration.
 */
public abstract class NotificationBase2 extends NotificationSpec {

    @Override
    public String getTag() {
        // Every subclass shares this tag unless it overrides it.
        return "recommendation";
    }

    /**
     * @return action handling the click on the notification, {@code null} for other actions
     */
    @Override
    public InjectingActivityBase getActionFor(NotificationActionID id) {
        // Only CLICK gets an action. Every other id yields null, so callers must handle null.
        if (id == NotificationActionID.CLICK) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    // The click event is raised when the action's component is created.
                    EventBus3.execute(AppEvents.NOTIFICATION_CLICK);
                }
            };
        }
        return null;
    }

    @Override
    public int getPriority() {
        return KeypadCodes.DEFAULT_PRIORITY;
    }

    /**
     * @return empty list of actions associated with the notification.
     */
    @Override
    public List<NotificationAction3> getActions() {
        // A new list is built on each call, so callers may change it without affecting later
        // calls.
        return new ArrayList<>();
    }

    @Override
    public boolean isAutoCancel() {
        return false;
    }

    @Override
    public boolean isOngoing() {
        return false;
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public String getChannelId() {
        return "DEFAULT_CHANNEL_ID";
    }

    /**
     * Returns color resource of the icon
     */
    @Override
    public int getIconResId() {
        // Any severity other than these two gives -1. A null severity throws NullPointerException
        // in the switch.
        switch (getSeverity()) {
            case ATTENTION:
                return ColorRes2.attention;

            case SECURITY_RISK:
                return ColorRes2.securityRisk;

        }
        return -1;
    }

    /**
     * Returns true if the user is not allowed to close the notification
     */
    @Override
    public final boolean isNotDismissible() {
        // This inverts the extra: a closable flag of true means dismissible.
        return !getExtras().getBoolean("IS_CLOSABLE_BY_USER");
    }

    /**
     * Returns true if the notification is suppressed on click
     */
    @Override
    public final boolean isSuppressedOnClick() {
        // This is final, so subclasses control it only through the SUPPRESS_ON_CLICK extra.
        return getExtras().getBoolean("SUPPRESS_ON_CLICK");
    }

    @Override
    public CharSequence getSubText() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return "";
    }

    @Override
    public Bitmap getLargeIcon() {
        return null;
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public CharSequence getContentText() {
        return "";
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }
}
