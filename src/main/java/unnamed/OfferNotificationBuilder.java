/*
 * Defines an offer notification whose title and text are HTML-formatted string resources, with one
 * action, ACCEPT, labelled with the details string. For ACCEPT, getActionById returns an activity
 * base that fires FeatureKeys.toggleThree through EventBus3 when its component is created. Any
 * other action id gets null.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class OfferNotificationBuilder extends BaseNotification
{
    @Override
    public CharSequence getTitle()
    {
        return ResourceHelper.getHtml(R.string.offer_receive_offers);
    }

    @Override
    public CharSequence getContentText()
    {
        return ResourceHelper.getHtml(R.string.offer_protect_your_device);
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionID)
    {
        if (actionID == NotificationActionID.ACCEPT)
        {
            return new InjectingActivityBase()
            {
                @Override
                public void onCreateComponent()
                {
                    EventBus3.execute(FeatureKeys.toggleThree);
                }
            };
        }

        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions()
    {
        List<NotificationActionHolder> actions = new ArrayList<>();

        actions.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.common_details));

        return actions;
    }
}
