/*
 * Mutable pair of a notification action id and an int value, set by the constructor and read
 * through getters.
 */
package unnamed;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class NotificationActionHolder {
  public int value;
  public NotificationActionID actionId;

  public NotificationActionHolder(NotificationActionID actionId, int value) {
    this.value = value;
    this.actionId = actionId;
  }

  public NotificationActionID getActionId() {
    return actionId;
  }

  public int getValue() {
    return value;
  }
}
