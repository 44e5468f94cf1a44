/*
 * Builds scan notification text from its extras. The title is the current object when that is
 * non-blank, otherwise a resource string. The subtext joins the content text and the current
 * object. The interactive-screen flag in the extras chooses between two priority values.
 */
package unnamed;

/**
 * Scan notification.
 */
public class ScanScreenState extends NotificationSpec {
    private static final String CURRENT_OBJECT = "CURRENT_OBJECT";
    private static final String IS_SCREEN_INTERACTIVE = "IS_SCREEN_INTERACTIVE";

    public final boolean isScreenInteractive() {
        return getExtras().getBoolean(IS_SCREEN_INTERACTIVE);
    }

    public final String getCurrentObject() {
        String currentObject = getExtras().getString(CURRENT_OBJECT);
        // A missing extra becomes an empty string, so getTitle and getSubText never receive null.
        return currentObject == null ? "" : currentObject;
    }

    @Override
    public CharSequence getTitle() {
        CharSequence title = ResourceHelper.getHtml(NotificationTextIds.titleRes);

        if (!StringUtils2.isBlank(getCurrentObject())) {
            return getCurrentObject();
        }
        return title;
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(NotificationTextIds.contentRes);
    }

    @Override
    public int getPriority() {
        return isScreenInteractive() ? NotificationResIds.secondResId : NotificationResIds.firstResId;
    }

    @Override
    public CharSequence getSubText() {
        // With no current object, the result ends in a trailing space.
        return String.format("%s %s", getContentText(), getCurrentObject());
    }
}
