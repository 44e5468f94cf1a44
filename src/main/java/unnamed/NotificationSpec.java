package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * What a system notification of one type shows. A notification center creates one per entry
 * through its NotificationTypeRegistry, hands it the entry's config (type, id, severity and the
 * extras the entry was given) and posts what NotificationBuilder makes of it. The defaults are a
 * plain, dismissible notification on the default channel with no texts and no actions.
 */
public abstract class NotificationSpec {

    public RequestData config;

    public void setConfig(RequestData config) {
        this.config = config;
    }

    public RequestData getConfig() {
        return config;
    }

    /**
     * The Android notification id.
     */
    public int getId() {
        return config.getId();
    }

    public String getType() {
        return config.getType();
    }

    public CardModel.Severity getSeverity() {
        return config.getStatus();
    }

    /**
     * The config's bundle: the values the entry was given (counts, flags, current object...).
     */
    public Bundle getExtras() {
        return config.getBundle();
    }

    /**
     * Kind of the notification: "progress" specs take the foreground slot, "service" is the
     * permanent one.
     */
    public String getTag() {
        return "notification";
    }

    /**
     * A silent spec is posted on its own and never counted as an issue.
     */
    public boolean isSilent() {
        return false;
    }

    public boolean isOngoing() {
        return false;
    }

    public boolean isAutoCancel() {
        return true;
    }

    public boolean isNotDismissible() {
        return false;
    }

    public boolean isSuppressedOnClick() {
        return false;
    }

    public String getChannelId() {
        return "DEFAULT_CHANNEL_ID";
    }

    public int getPriority() {
        return NotificationCompat.PRIORITY_DEFAULT;
    }

    /**
     * The number shown with the notification; 0 shows none.
     */
    public int getNumber() {
        return 0;
    }

    public int getSmallIconId() {
        return R.drawable.icon_ems_white;
    }

    /**
     * Colour resource of the icon, -1 for none.
     */
    public int getIconResId() {
        return -1;
    }

    /**
     * Accent colour (a colour value), 0 for none.
     */
    public int getColor() {
        return 0;
    }

    /**
     * When the notification happened, 0 for no time.
     */
    public long getTimestamp() {
        return 0L;
    }

    public CharSequence getTitle() {
        return "";
    }

    public CharSequence getContentText() {
        return "";
    }

    public CharSequence getSubText() {
        return null;
    }

    public Bitmap getLargeIcon() {
        return null;
    }

    /**
     * The buttons of the notification; a new list on each call.
     */
    public List<NotificationAction3> getActions() {
        return new ArrayList<>();
    }

    /**
     * What runs when the user does actionId on the notification; null for nothing.
     */
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        return null;
    }
}
