/*
 * Wizard activation step that adjusts the base activation flow in three ways: it ends early when
 * remote config is disabled, stamps a fixed origin on each activation event, and is skipped while
 * a trial is active.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 5 - Activation")
public class ActivationStep2 extends BaseActivationStep {
    @Override
    public void handleServerResult(ServerResult serverResult) {
        // With remote config disabled, the server result is never passed to the base class, and
        // the step ends with result code -4.
        if (!RemoteConfig.getInstance().isEnabled()) {
            setStepResult(-4);
        } else {
            super.handleServerResult(serverResult);
        }
    }

    @Override
    public void startActivation(@Nullable ActivationType activationType, PageConfig activationParams, @NonNull ActivationEvent activationEvent) {
        // The origin is set before delegating, so the base flow already sees it on the event.
        activationEvent.setOrigin("Startup wizard activation");
        super.startActivation(activationType, activationParams, activationEvent);
    }

    @Override
    public boolean isRequired() {
        // Required only while no trial is active.
        return !getViewModel2(LicenseState2.class).isTrialActive();
    }
}
