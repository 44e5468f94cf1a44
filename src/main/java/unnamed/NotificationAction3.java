/*
 * Holds a notification action's id, request code and label resource id, with a getter for each.
 * The constructor takes them in the order actionId, requestCode, labelResId, which differs from
 * the field order.
 */
package unnamed;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class NotificationAction3 {

    public NotificationActionID actionId;
    public int labelResId;
    public int requestCode;

    public NotificationAction3(NotificationActionID actionId, int requestCode, int labelResId) {
        this.requestCode = requestCode;
        this.actionId = actionId;
        this.labelResId = labelResId;
    }

    public NotificationActionID getActionId() {
        return actionId;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
