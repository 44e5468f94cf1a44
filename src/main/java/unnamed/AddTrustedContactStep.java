/*
 * Decides whether a wizard step appears and what it does on entry, reading values from the
 * TaskQueueAdapter settings and a SettingsRegistry2 module. shouldShow needs the ANTITHEFT state
 * and trial availability, plus at least one of these: the MainScreenState router is inactive,
 * ALLOW_BROWSER_CHECK is set, or enabledFromId is true. On entry the step either writes activeToId
 * true and sends result -1 when a stored count is positive, or shows the add-contact page. Any
 * later step result first writes enabledToId false.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 12 - Add trusted contact")
public class AddTrustedContactStep extends BaseStepActivity {
    public final boolean isFeatureEnabled() {
        // Boolean.TRUE.equals turns a missing or null value into false.
        return Boolean.TRUE.equals(getSettings().receive(AntiphishingSettings.ALLOW_BROWSER_CHECK));
    }

    public final boolean isStepAvailable() {
        return getFeatureState().getValue(BaseSettings.ANTITHEFT).booleanValue()
                && getRouter(TrialState.class).isTrialAvailable();
    }

    public final TaskQueueAdapter getSettings() {
        return getViewModel2(TaskQueueAdapter.class);
    }

    public final SettingsRegistry2 getFeatureState() {
        return getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class);
    }

    public final boolean hasTrustedContacts() {
        Integer contactCount = getSettings().enqueue(PropertyKeys3.secondIntegerKey).getResult();
        // A null count is treated like zero, so an unset key opens the page instead of skipping
        // it.
        return contactCount != null && contactCount > 0;
    }

    public final boolean isAccountLinked() {
        return getRouter(MainScreenState.class).isActive();
    }

    public final boolean isAlarmEnabled() {
        return getSettings().enqueue(SettingsKeys7.enabledFromId).getResult();
    }

    @Override
    public boolean shouldShow() {
        return isStepAvailable() && (!isAccountLinked() || isFeatureEnabled() || isAlarmEnabled());
    }

    @Override
    public void onEnter() {
        super.onEnter();

        if (hasTrustedContacts()) {
            getSettings().enqueueWith(SettingsKeys7.activeToId, Boolean.TRUE);
            // The page is never shown in this branch, and the step finishes at once.
            sendResult(-1);
        } else {
            showPage("antitheft_add_trusted_contact");
        }
    }

    @Override
    public void onStepResult(int screenId, @Nullable Object data) {
        getSettings().enqueueWith(SettingsKeys7.enabledToId, Boolean.FALSE);
        super.onStepResult(screenId, data);
    }
}
