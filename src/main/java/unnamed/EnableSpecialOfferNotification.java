/*
 * Builds a silent notification whose title and subtext both use offer_receive_offers and whose
 * content uses offer_protect_your_device. Only a CLICK action is defined: it runs the toggleThree
 * key through EventBus3. Every other action id gets null.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class EnableSpecialOfferNotification extends NotificationBase2 {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID id) {
        if (id == NotificationActionID.CLICK) {
            // The click action does its work in onCreateComponent, so the toggle runs when that
            // component is created, not when this notification is built.
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.execute(FeatureKeys.toggleThree);
                }
            };
        }
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(R.string.offer_receive_offers);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.offer_protect_your_device);
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getHtml(R.string.offer_receive_offers);
    }

    @Override
    public boolean isSilent() {
        return true;
    }
}
