package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 9 - Create PIN")
public class CreatePinStep extends BaseStepActivity {
    /**
     * The step runs only while CustomerCareApi lacks flag 1, so it is skipped once a PIN exists.
     */
    public final boolean isPinCreated() {
        return getRouter(CustomerCareApi.class).hasFlag(1);
    }

    @Override
    public boolean shouldShow() {
        return !isPinCreated();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_create_pin");
    }
}
