/*
 * An analytics-labelled activation error step that runs the base entry steps and then sets its
 * promo-code error page id.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Activation Error")
public class ActivationErrorScreen extends ActivationErrorStep {
    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_PROMO_CODE_ACTIVATION_ERROR_STEP");
    }
}
