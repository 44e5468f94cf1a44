package unnamed;

import android.app.Notification;

import androidx.annotation.NonNull;

/**
 * A value object that contains the information required to start a process as
 * a foreground service.
 */
public final class ForegroundInfo {

    public final int mNotificationId;
    public final int mForegroundServiceType;
    /**
     * Must be non-null, since equals and hashCode dereference it without a check.
     */
    @NonNull public final Notification mNotification;

    /**
     * Creates a {@link ForegroundInfo} object from a notification with an associated foreground
     * service type.
     *
     * @param notificationId     The notification id for this notification
     * @param notification       The {@link Notification} to display as a foreground service
     * @param foregroundServiceType The foreground service type for this notification
     */
    public ForegroundInfo(
            int notificationId, @NonNull Notification notification, int foregroundServiceType) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    /**
     * Gets the foreground service type for this ForegroundInfo instance
     */
    public int getForegroundServiceType() {
        return mForegroundServiceType;
    }

    /**
     * Gets the {@link Notification} for this ForegroundInfo instance
     */
    @NonNull
    public Notification getNotification() {
        return mNotification;
    }

    /**
     * Gets the notificationId for this ForegroundInfo instance
     */
    public int getNotificationId() {
        return mNotificationId;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so no subclass instance is ever equal.
        if (o == null || getClass() != o.getClass()) return false;

        ForegroundInfo that = (ForegroundInfo) o;

        // All three fields must match, which keeps equals consistent with hashCode.
        if (mNotificationId != that.mNotificationId) return false;
        if (mForegroundServiceType != that.mForegroundServiceType) return false;
        return mNotification.equals(that.mNotification);
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold. For example, id 1 and type 2 give (31*1+2)*31 + the
        // notification hash.
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + mNotificationId
                + ", mForegroundServiceType=" + mForegroundServiceType
                + ", mNotification=" + mNotification
                + '}';
    }
}
