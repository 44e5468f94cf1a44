package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

/**
 * Tells the user how a support request of the customer care page ended: CustomerCareController
 * posts the outcome of the request it sends (PreferenceKeys2.BOOLEAN_SETTING_2: true when
 * SupportUploadTask reports SENT, false when it failed or there was no connection), which nothing
 * else handled; it is shown as a toast.
 */
public class SupportRequestController extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1570}")
    public void onSupportRequestResult(Boolean sent) {
        ActivityUtils.makeLongToast(Boolean.TRUE.equals(sent) ? R.string.support_request_sent : R.string.support_request_failed);
    }
}
