package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 11 - Add trusted SIM")
public class TrustedSimStep extends BaseStepActivity {
    public final MainScreenState getAntiTheftSettings() {
        return getRouter(MainScreenState.class);
    }

    public final boolean hasTrustedSim() {
        return getRouter(SimMatchingController.class).getTrustedSimCount() > 0;
    }

    /**
     * Whether the anti-theft module is active; the wizard asks before the portal turns anti-theft
     * on.
     */
    public final boolean isAntiTheftActive() {
        return getAntiTheftSettings().isActive();
    }

    public final boolean isStepApplicable() {
        return true;
    }

    @Override
    public boolean shouldShow() {
        // Needed only while the anti-theft module is active and no SIM is trusted yet.
        // isStepApplicable always returns true.
        return isStepApplicable() && isAntiTheftActive() && !hasTrustedSim();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("antitheft_add_trusted_sim");
    }
}
