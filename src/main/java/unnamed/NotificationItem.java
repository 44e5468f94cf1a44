package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.Objects;

/**
 * One network device as a row of the connected-home lists (radar, summary, scan results, detail
 * page), built by NetworkDeviceMapper. The row keeps the shape of a notification item: the first
 * line is the last-seen time, the second the IP address, the third the MAC address; the action
 * label is the device name, the channel id its manufacturer, the tag its model, the category its
 * trust status; ongoing marks my device, auto-cancel my router and silent a device online now.
 * The label (the list key) and the device id are the MAC address.
 */
public class NotificationItem implements GroupedItem {
    /** Groups of the device lists: my router, the devices online now, the others. */
    public static final int GROUP_ROUTER = 0;
    public static final int GROUP_ONLINE = 1;
    public static final int GROUP_OFFLINE = 2;

    public String deviceId;
    @DrawableRes
    public int categoryIcon;
    @StringRes
    public int categoryName;
    @StringRes
    public int summaryResId;
    public String firstLine;
    public String secondLine;
    public String thirdLine;
    public String actionLabel;
    public String channelId;
    public String tag;
    public boolean ongoing;
    public boolean autoCancel;
    public boolean silent;
    public DeviceInfo.TrustStatus category;
    @DrawableRes
    public int largeIconResId;
    @DrawableRes
    public int badgeIconResId;

    @Override
    public String getLabel() {
        return deviceId != null ? deviceId : "";
    }

    /**
     * @return the view type: 1, a device row (headers are 0)
     */
    @Override
    public int getOrder() {
        return 1;
    }

    @Override
    public int getGroupId() {
        if (autoCancel) {
            return GROUP_ROUTER;
        }
        return ongoing || silent ? GROUP_ONLINE : GROUP_OFFLINE;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getCategoryIcon() {
        return categoryIcon;
    }

    public int getCategoryName() {
        return categoryName;
    }

    public int getSummaryResId() {
        return summaryResId;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public String getThirdLine() {
        return thirdLine;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTag() {
        return tag;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public boolean isSilent() {
        return silent;
    }

    public DeviceInfo.TrustStatus getCategory() {
        return category;
    }

    public int getLargeIconResId() {
        return largeIconResId;
    }

    public int getBadgeIconResId() {
        return badgeIconResId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationItem)) {
            return false;
        }
        NotificationItem other = (NotificationItem) obj;
        return categoryIcon == other.categoryIcon && categoryName == other.categoryName
                && summaryResId == other.summaryResId && ongoing == other.ongoing
                && autoCancel == other.autoCancel && silent == other.silent
                && largeIconResId == other.largeIconResId && badgeIconResId == other.badgeIconResId
                && category == other.category && Objects.equals(deviceId, other.deviceId)
                && Objects.equals(firstLine, other.firstLine) && Objects.equals(secondLine, other.secondLine)
                && Objects.equals(thirdLine, other.thirdLine) && Objects.equals(actionLabel, other.actionLabel)
                && Objects.equals(channelId, other.channelId) && Objects.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, actionLabel, secondLine, category, ongoing, autoCancel, silent);
    }
}
