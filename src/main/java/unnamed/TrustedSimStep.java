package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 11 - Add trusted SIM")
public class TrustedSimStep extends BaseStepActivity {
    public final MainScreenState getAntiTheftSettings() {
        return getRouter(MainScreenState.class);
    }

    public final boolean hasTrustedSim() {
        return getRouter(MainScreenState.class).isActive();
    }

    public final boolean isAntiTheftActive() {
        return getAntiTheftSettings().isEnabled();
    }

    public final boolean isStepApplicable() {
        return true;
    }

    @Override
    public boolean shouldShow() {
        // Needed only while anti-theft is active and the MainScreenState router reports inactive.
        // isStepApplicable always returns true.
        return isStepApplicable() && isAntiTheftActive() && !hasTrustedSim();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("antitheft_add_trusted_sim");
    }
}
