package unnamed;

import android.os.Bundle;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Activation Error")
public class ActivationErrorStep extends BaseStepActivity {
    @Override
    public void onStepStarted() {
        super.onStepStarted();
        ServerResult serverResult = (ServerResult) getResult();
        Bundle bundle = new Bundle();
        // The result may be null. In that case the controller state is logged and the error page
        // opens with an empty bundle.
        if (serverResult != null) {
            bundle.putInt("BUNDLE_KEY_ACTIVATION_RESULT_CODE", serverResult.getResultCode());
            bundle.putLong("BUNDLE_KEY_ACTIVATION_DEXTER_ERROR", serverResult.getServerId());
        } else {
            String operationResult3 = getStepHost().getController().getState().toString();
            Logger3.error(ActivationErrorStep.class, "${1002}" + operationResult3);
        }
        // The error page opens in both cases.
        openPage("ID_ERROR_ACTIVATION_PAGE", bundle);
    }
}
