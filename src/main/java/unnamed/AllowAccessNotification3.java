package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class AllowAccessNotification3 extends NotificationBase2 {
    /**
     * Read afresh from the FEATURE entry of the data on every call, so later data changes are
     * picked up.
     */
    public final ParamBundle createParams() {
        ParamBundle params = new ParamBundle();
        BundleUtil.readInto(this.getExtras(), "FEATURE", params);
        return params;
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        // Only CLICK yields an action. Every other id gives null.
        return actionId == NotificationActionID.CLICK ? new AllowAccessAction(this.createParams()) : null;
    }

    @Override
    public CharSequence getContentText() {
        ParamBundle params = this.createParams();
        // Summary and title use the same text resource.
        return ResourceHelper.getHtml(params.getTextResId());
    }

    @Override
    public CharSequence getTitle() {
        ParamBundle params = this.createParams();
        return ResourceHelper.getHtml(params.getTextResId());
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getHtml(R.string.permission_allow_access_notification_detail);
    }
}
