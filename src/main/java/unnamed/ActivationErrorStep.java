package unnamed;

import android.os.Bundle;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Activation Error")
public class ActivationErrorStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        ServerResult serverResult = (ServerResult) getData();
        Bundle bundle = new Bundle();
        // The result may be null. In that case the current step of the flow is logged and the error page
        // opens with an empty bundle. The server's error goes under both names the error pages read
        // (ActivationErrorPage; ActivationErrorFragment, the promo code wizard's).
        if (serverResult != null) {
            bundle.putInt("BUNDLE_KEY_ACTIVATION_RESULT_CODE", serverResult.getResultCode());
            bundle.putLong("BUNDLE_KEY_ACTIVATION_DEXTER_ERROR", serverResult.getServerId());
            bundle.putLong("error_code", serverResult.getServerId());
        } else {
            String operationResult3 = String.valueOf(getPage().getCurrentStep());
            Logger3.error(ActivationErrorStep.class, "${1002}" + operationResult3);
        }
        // The error page opens in both cases.
        showPage("ID_ERROR_ACTIVATION_PAGE", bundle);
    }
}
