/*
 * A setup step that shows the user consent page with its flags preset from stored settings. When
 * the page returns a ConnectionState, it stores the user's choices. onEnter builds the bundle of
 * initial values. onStepResult writes the feedback setting and the customer-experience consent,
 * and, when marketing is enabled, the marketing consent.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 2 - User consent")
public class UserConsentStep extends BaseStepActivity implements ComponentProvider4 {
    @Override
    public void onStepResult(int resultCode, @Nullable Object result) {
        super.onStepResult(resultCode, result);
        // Only a resultCode of -1 with a ConnectionState result is handled here. Any other result
        // does nothing beyond the base class.
        if (resultCode == -1 && (result instanceof ConnectionState)) {
            getRouter(FlagViewModel.class).refresh();
            ConnectionState state = (ConnectionState) result;
            SettingsAccess2.putValue(AntivirusSettings2.liveGridFeedbackEnabled, state.isActive());
            getViewModel2(PropertyStoreAdapter.class).put(PreferenceKeys2.customerExperienceConsent, state.isLocked());
            // Marketing consent is written only when the marketing feature is on and the user
            // either made a decision or had already been asked. An undecided first answer leaves
            // it unset. The stored value is true only for ENABLED.
            if (getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class).getValue(FeatureKeys.marketing).booleanValue() && (state.getDecision() != ConnectionState.TriState.NOT_DECIDED || Boolean.TRUE.equals(getViewModel2(PropertyStoreAdapter.class).get(ConfigTypes.marketingConsentRequested)))) {
                getViewModel2(PropertyStoreAdapter.class).put(ConfigTypes.marketingNotificationsConsent, state.getDecision() == ConnectionState.TriState.ENABLED);
            }
        }
    }

    @Override
    public void onEnter() {
        boolean marketingEnabled = true;
        super.onEnter();
        Bundle bundle = new Bundle();
        boolean booleanValue = getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class).getValue(FeatureKeys.marketing).booleanValue();
        bundle.putBoolean("BUNDLE_KEY_MARKETING_NOTIFICATIONS_LAYOUT_VISIBLE", booleanValue);
        String key = "BUNDLE_KEY_MARKETING_NOTIFICATIONS_ENABLED";
        // The flag is true only when the marketing layout is visible and the stored value is
        // exactly TRUE. A null or false value gives false.
        if (!booleanValue || !Boolean.TRUE.equals(getViewModel2(PropertyStoreAdapter.class).get(ConfigTypes.marketingNotificationsEnabled))) {
            marketingEnabled = false;
        }
        bundle.putBoolean(key, marketingEnabled);
        bundle.putBoolean("BUNDLE_KEY_LIVE_GRID_FEEDBACK_SYSTEM_ENABLED", Boolean.TRUE.equals(SettingsAccess2.getValue(AntivirusSettings2.liveGridFeedbackEnabled)));
        bundle.putBoolean("BUNDLE_KEY_CUSTOMER_EXPERIENCE_PROGRAM_ENABLED", Boolean.TRUE.equals(getViewModel2(TaskQueueAdapter.class).enqueue(LockEvents.customerExperienceEnabled).getResult()));
        showPage("ID_USER_CONSENT", bundle);
    }
}
