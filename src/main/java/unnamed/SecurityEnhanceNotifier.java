/*
 * Drives a dismissible ATTENTION notification from protection state. When the feature becomes
 * available and neither PUA nor unsafe detection is on, it opens EnhanceSecurityDetectionFragment
 * and marks the notification shown; enabling either detection, or a detections-change event, hides
 * it.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Manages the notification about enhancing security detections.
 */
public class SecurityEnhanceNotifier extends MainEventHandler implements NotificationFeature, ValueCallback<ProtectionState> {

    public DismissibleNotification securityNotification;

    public SecurityEnhanceNotifier() {
        securityNotification = new DismissibleNotification("SECURITY_ENHANCE_DETECTION_NOTIFICATION");
        securityNotification.addAction(CardModel.Severity.ATTENTION);
    }

    @Override
    public void onStartup() {
        super.onStartup();

        // Registering here is what routes ProtectionState updates into onResult.
        getViewModel2(ProtectionSettings4.class).addListener(this);

    }

    @Handler(declaredIn = BrowserEvent.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
    private void onDetectionsImprovementChanged() {
        securityNotification.setShown(false);
    }

    public final boolean hasPendingDetections() {
        ProtectionState state = getViewModel2(ProtectionSettings4.class).getState();
        return state.isPuaDetectionEnabled() || state.isUnsafeDetectionEnabled();
    }

    @Override
    public void onResult(ProtectionState state) {
        // The stored preference is reset on every state update, before the detection check.
        getPreferences().reset(PreferenceKeys2.ENHANCE_DETECTION_KEY);

        if (state.isPuaDetectionEnabled() || state.isUnsafeDetectionEnabled()) {
            securityNotification.setShown(false);
        }
    }

    @Handler(declaredIn = PropertyKeys2.class, key = "${372}")
    public void onFeatureAvailable() {
        // Does nothing when either detection is already enabled.
        if (!hasPendingDetections()) {
            PageNavigator.openPage(EnhanceSecurityDetectionFragment.class);
            securityNotification.setShown(true);
        }
    }
}
