package unnamed;

import android.os.Bundle;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * EXTERNAL_MEDIA_MULTIPLE_THREAT_FOUND: the scan of external media found threats. A click opens
 * the dialog that leads to the unresolved threats, drawn as a risk when the entry is one.
 */
public class ExternalMediaThreatNotification extends NotificationSpec {

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.external_media_threats_found_text);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.external_media_threats_found_title);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        if (actionId == NotificationActionID.CLICK) {
            final boolean risk = getSeverity() == CardModel.Severity.SECURITY_RISK;
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    Bundle args = new Bundle();
                    args.putBoolean("RISK_STATE_BUNDLE_KEY", risk);
                    PageNavigator.openPageKeepStackWithArgs(ExternalMediaThreatsDialogFragment.class, args);
                }
            };
        }
        return null;
    }
}
