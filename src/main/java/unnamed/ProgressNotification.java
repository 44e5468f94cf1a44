/*
 * Progress notification that reads its content from its extras bundle. CURRENT_OBJECT is the
 * title, PROGRESS is the value against a fixed maximum, and IS_SCREEN_INTERACTIVE picks the
 * priority.
 */
package unnamed;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class ProgressNotification extends ProgressStateBase {
    public final boolean isScreenInteractive() {
        return getExtras().getBoolean("IS_SCREEN_INTERACTIVE");
    }

    @Override
    public int getProgressMax() {
        // The value comes from "PROGRESS" and is 0 when absent. The maximum is always 100.
        return 100;
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        // Only a click has an action, which creates the command415 task when its component is
        // created; every other action id yields null.
        if (actionId == NotificationActionID.CLICK) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.createTask(FeatureSettings3.command415);
                }
            };
        }

        return null;
    }

    @Override
    public CharSequence getTitle() {
        String title = getExtras().getString("CURRENT_OBJECT");

        // A missing CURRENT_OBJECT gives an empty title rather than null.
        if (title == null) {
            return "";
        }
        return title;
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(ProgressStrings.contentText);
    }

    @Override
    public int getPriority() {
        // The screen flag picks between the two resource values; false, which is also what a
        // missing key reads as, selects firstResId.
        return isScreenInteractive() ? NotificationResIds.secondResId : NotificationResIds.firstResId;
    }

    @Override
    public int getProgressValue() {
        return getExtras().getInt("PROGRESS");
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getString2(ProgressStrings.subText);
    }
}
