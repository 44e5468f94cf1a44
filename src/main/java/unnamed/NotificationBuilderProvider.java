/*
 * Lets library code get a Notification.Builder from any implementing class.
 */
package unnamed;

import android.app.Notification;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public interface NotificationBuilderProvider {
    Notification.Builder getNotificationBuilder();
}
