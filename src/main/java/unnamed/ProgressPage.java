package unnamed;

import com.quanorix.framework.commands.Handler;
import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * The "progress" page of the licence setup flow (LicenseSetupFlow): it shows the activation that
 * the flow's action started for the activation item of its parameters (createParams: the item's
 * name under ExtraKey.ACTIVATION_TYPE, the key ActivationFlow2 keeps it under) and waits for that
 * activation's result (the ModuleResult of the item's target, as BaseActivationStep does).
 * Success raises ACTIVATION_SUCCEEDED_STEP; the server asking for the registration attributes
 * (BillingFeature.registrationAttrsRequired) raises RegisterStepNames.REGISTER_ATTRIBUTES; a
 * failure shows the server's error and, for a visible item, offers retry (the retry action,
 * ACTIVATION_RETRY_FEATURE), else raises ACTIVATION_FAILED_STEP.
 */
public class ProgressPage extends ActivationBaseFragment {

    public SettingsItem activationItem;

    public static EnumKeyedBuilder<ExtraKey> createParams(SettingsItem item) {
        EnumKeyedBuilder<ExtraKey> params = new EnumKeyedBuilder<>();
        params.putString(ExtraKey.ACTIVATION_TYPE, item.getDisplayName());
        return params;
    }

    @Override
    public void addLoadListener(EnumBundle<ExtraKey> bundle) {
        super.addLoadListener(bundle);
        if (bundle.contains(ExtraKey.ACTIVATION_TYPE)) {
            activationItem = ServiceLocator2.getService(ModuleRegistry.class).findModuleById(bundle.getString(ExtraKey.ACTIVATION_TYPE));
        }
    }

    @Override
    public void onEnter(NavigableScreen navigableScreen) {
        super.onEnter(navigableScreen);
        updateStatus(R.string.common_please_wait, R.string.common_can_take_few_moments);
    }

    /**
     * Results of other activations are ignored; an item without a target takes any.
     */
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
    public void onActivationResult(ModuleResult result) {
        if (activationItem == null || (activationItem.getTarget() != null && result.getModule() != activationItem.getTarget())) {
            return;
        }
        ServerResult serverResult = result.getResult();
        if (serverResult.getResultCode() == 0) {
            updateStatus(R.string.activation_successful, R.string.common_empty_string);
            routeFeature(ActivationFlow2.ACTIVATION_SUCCEEDED_STEP);
        } else if (activationItem.isVisible()) {
            long errorCode = serverResult.getServerId();
            reportSecurityRiskWithValue(ErrorCodes.getTitleId(errorCode), ErrorCodes.getMessageId(errorCode), errorCode);
            replaceScreen(null, SettingDefinitions.quaternarySetting);
        } else {
            routeFeature(ActivationFlow2.ACTIVATION_FAILED_STEP);
        }
    }

    @Handler(declaredIn = BillingFeature.class, key = "${691}")
    public void onRegistrationAttributesRequired(List attributes) {
        routeFeature(RegisterStepNames.REGISTER_ATTRIBUTES);
    }
}
