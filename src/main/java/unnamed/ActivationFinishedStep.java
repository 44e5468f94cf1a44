/*
 * Finishing step that turns payment protection on and makes it persistent, then shows the main
 * page; a step result with action 3 turns it back off.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 6 - Activation finished")
public class ActivationFinishedStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();

        PaymentProtectionFeature feature = getRouter(PaymentProtectionFeature.class);
        // Protection counts as already active only when it is both enabled and configured;
        // otherwise access is set to not allowed and the setting change is reported to the
        // onboarding tracker.
        boolean wasActiveAtStart = feature.isEnabled() && feature.isConfigured();

        if (!wasActiveAtStart) {
            AllowAccessHandler policy = getRouter(AllowAccessHandler.class);
            policy.setAllowed(false);

            getRouter(OnboardingTracker.class).onBooleanSettingChanged("Payment protection active", true);
        }

        feature.setEnabled(true);
        feature.setPersistent(true);

        showPage("PK_BP_MAIN");
    }

    @Override
    public void onStepResult(int stepAction, @Nullable Object data) {
        // Disabling happens before the base class handles the result.
        if (stepAction == 3)
            getRouter(PaymentProtectionFeature.class).setEnabled(false);

        super.onStepResult(stepAction, data);
    }
}
