/*
 * Builds the premium-expired notification from PremiumExpiredContent's current info. Title and
 * subtext both use the button text, the content uses the message, and the large icon is shown only
 * when an icon resource is set. CLICK and CLOSE get their actions from PremiumExpiredContent;
 * other ids get null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class PremiumExpiredNotification extends NotificationBase2 {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID id) {
        if (id == NotificationActionID.CLICK) {
            return PremiumExpiredContent.getClickAction();
        }
        if (id == NotificationActionID.CLOSE) {
            return PremiumExpiredContent.getCloseAction();
        }
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(getOffer().getButtonTextRes());
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(getOffer().getMessageRes());
    }

    @Override
    public Bitmap getLargeIcon() {
        // An icon resource of 0 or less means no icon, so null is returned instead of loading a
        // bitmap.
        return PremiumExpiredContent.getInfo().getIconRes() > 0 ? ResourceHelper.getBitmap(PremiumExpiredContent.getInfo().getIconRes()) : null;
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getHtml(getOffer().getButtonTextRes());
    }

    /**
     * Every call reads the info again, so the title, text and subtext always reflect the current
     * content.
     */
    public final PremiumExpiredInfo getOffer() { return PremiumExpiredContent.getInfo(); }
}
