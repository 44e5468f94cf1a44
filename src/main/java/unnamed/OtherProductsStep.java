/*
 * Setup step shown only when the OTHER_PRODUCTS_DETECTION task's result is true; on entry it shows
 * the security products detection page.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Other products")
public class OtherProductsStep extends BaseStepActivity {
    @Override
    public boolean shouldShow() {
        return EventBus3.createTask(BaseKeys.OTHER_PRODUCTS_DETECTION).getResult();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("ID_SECURITY_PRODUCTS_DETECTION");
    }
}
