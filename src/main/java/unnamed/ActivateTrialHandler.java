/*
 * Turns a trial-activation command into a standalone license activation request for the PREMIUM
 * license type and hands it to the event bus as a task. The account name comes from the event
 * payload or, when blank, from the stored account. The user's country is read once and used both
 * as a custom action parameter and as a request filter. Interval and worker settings are attached
 * before the request is built. Handling is enabled only when ActiveUser reports support.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ActivateTrialHandler extends ActivationTaskBase {

	@Override
	public boolean isEnabled() {
		return ActiveUser.isSupported();
	}

	@Handler(declaredIn = PreferenceKeys.class, key = "${718}")
	public void handleTrialActivation(ActivationEvent aEvent) {
		// Falls back to the stored account name when the event carries none
		String accountName = (String) aEvent.getPayload();
		if (StringUtils2.isBlank(accountName)) {
			accountName = ServiceLocator2.getModule(GoogleAccountManager.class).getStoredAccountName();
		}

		// Read once, so the action parameter and the filter always carry the same country.
		String userCountry = SettingsAccess2.getValue(AppSettings2.userCountry);

		ActivationRequest.Builder activationRequestBuilder = new ActivationRequest.Builder();

		ActionParamsBuilder actionParams = new ActionParamsBuilder();
		actionParams.setActionType(ActivationType2.STANDALONE_LICENSE_ACTIVATION);
		actionParams.setActionOption(ActivationType.TRIAL_ACTIVATION);
		actionParams.addCustomParam("country", userCountry);
		activationRequestBuilder.setActionParams(actionParams.buildParams());

		IntervalBuilder intervalBuilder = new IntervalBuilder();
		AppSettings3 appSettings = AppSettings3.getInstance3();
		intervalBuilder.setRetries(appSettings.getPremiumPriceLegacy(LicenseType.PREMIUM));
		intervalBuilder.setTimeout(AppSettings3.getInstance3().getStandardTrialPriceLegacy(LicenseType.PREMIUM));
		activationRequestBuilder.setInterval(intervalBuilder.build());

		RequestFilters requestFilters = new RequestFilters();
		requestFilters.setAccountName(accountName);
		requestFilters.setCountry(userCountry);
		activationRequestBuilder.setFilters(requestFilters.build());

		activationRequestBuilder.setWorkerConfig(ConfigFactory.createSettingsBuilder().build());
		ActivationRequest activationRequest = activationRequestBuilder.build();

		// getComponent() names the trial activation component as the event's origin, and the built
		// request and PREMIUM license type travel with it.
		ActivationEvent2 activationTrialEvent = new ActivationEvent2(getComponent(), activationRequest, LicenseType.PREMIUM);
		// The caller's source moves to the new event, so the result reaches whoever sent the
		// original event.
		activationTrialEvent.setSource(aEvent.getSource());

		// The event is queued as a task under the BillingSettings key rather than handled here.
		EventBus3.createTaskWithParams(BillingSettings.PURCHASE_PROPERTY_TWO, activationTrialEvent);
	}

	@Override
	public ValueHolder2 getComponent() {
		return LicenseActivationTypes.TRIAL_ACTIVATION;
	}
}
