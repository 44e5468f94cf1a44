/*
 * Turns a license-key activation event into a premium activation request and submits it on
 * EventBus3. onActivationRequested checks the payload, then fills an ActivationRequest.Builder
 * from the four build methods, one each for action params, interval, filters and worker config. It
 * then wraps the request in an ActivationEvent2 tagged with getComponent and dispatches it.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.regex.Pattern;

public class LicenseActivationCommand extends ActivationTaskBase {

    /**
     * Matches five groups of four word characters joined by hyphens, for example
     * AB12-CD34-EF56-GH78-IJ90.
     */
    public static final Pattern LICENSE_KEY_PATTERN = Pattern.compile("(\\w{4}-){4}\\w{4}");

    public ActionParamsBuilder buildActivationRequest(String licenseKey) {
        ActionParamsBuilder actionParamsBuilder = new ActionParamsBuilder();

        actionParamsBuilder.setActionType(ActivationType2.STANDALONE_LICENSE_ACTIVATION);
        actionParamsBuilder.setActionOption(ActivationType.LICENSE_KEY);

        // The key goes into an extra-param element named "key"; the user's country from settings
        // is added as a separate custom param.
        actionParamsBuilder.setExtraParam(LicenseXmlUtil.buildLicenseElement("key", licenseKey));
        actionParamsBuilder.addCustomParam("country", SettingsAccess2.getValue(AppSettings2.userCountry));

        return actionParamsBuilder;
    }

    public IntervalBuilder buildPremiumSettings() {
        IntervalBuilder settingsBuilder = new IntervalBuilder();

        settingsBuilder.setRetries(
                AppSettings3.getInstance3().getPremiumPriceLegacy(LicenseType.PREMIUM));

        settingsBuilder.setTimeout(
                AppSettings3.getInstance3().getStandardTrialPriceLegacy(LicenseType.PREMIUM));
        return settingsBuilder;
    }

    public WorkerConfig.WorkerConfigBuilder createDefaultBillingInfo() {
        return ConfigFactory.createSettingsBuilder();
    }


    public RequestFilters buildApplicationInfo() {
        RequestFilters applicationInfoBuilder = new RequestFilters();

        // The account name comes from the GoogleAccountManager module found through
        // ServiceLocator2. The country is the same setting sent in buildActivationRequest.
        applicationInfoBuilder.setAccountName(ServiceLocator2
                .getModule(GoogleAccountManager.class)
                .getStoredAccountName());

        applicationInfoBuilder.setCountry(SettingsAccess2.getValue(AppSettings2.userCountry));

        return applicationInfoBuilder;
    }


    @Handler(declaredIn = PreferenceKeys.class, key = "${720}")
    public void onActivationRequested(ActivationEvent event) {
        // Any event without a LicenseKeyData payload is logged and dropped, so no request is built
        // for other payload types.
        if (event == null || event.getPayload() == null || !(event.getPayload() instanceof LicenseKeyData)) {
            Logger3.log(getClass(), "${1352}");
            return;
        }

        LicenseKeyData data = (LicenseKeyData) event.getPayload();

        ActivationRequest.Builder activationRequestBuilder =
                new ActivationRequest.Builder();
        activationRequestBuilder.setActionParams(buildActivationRequest(data.getLicenseKey()).buildParams());
        activationRequestBuilder.setInterval(buildPremiumSettings().build());
        activationRequestBuilder.setFilters(buildApplicationInfo().build());
        activationRequestBuilder.setWorkerConfig(createDefaultBillingInfo().build());

        ActivationRequest request = activationRequestBuilder.build();

        // The activation is forced and carries the triggering event's source and origin.
        ActivationEvent2 activationEvent = new ActivationEvent2(getComponent(), request, LicenseType.PREMIUM);
        activationEvent.setSource(event.getSource());
        activationEvent.setForced(true);
        activationEvent.setName(event.getOrigin());

        // Submitted with createTaskWithParams, so EventBus3 must already hold its bus.
        EventBus3.createTaskWithParams(BillingSettings.PURCHASE_PROPERTY_TWO, activationEvent);
    }

    @Override
    public ValueHolder2 getComponent() {
       return LicenseActivationTypes.LICENSE_KEY_ACTIVATION;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
