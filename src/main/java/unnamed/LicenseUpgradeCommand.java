package unnamed;

import android.util.Pair;

import com.quanorix.framework.commands.Handler;

/**
 * The licence upgrade activation: a lost seat of a premium licence (LostSeatIdHandler) and the debug
 * menu send the licence's credentials; a virtual licence with an active trial (LicenseRefreshTrigger)
 * sends none, and the licence's own are taken. They go in as the license element's "username" and
 * "password", the fields the licence parser reads them from.
 */
public class LicenseUpgradeCommand extends ActivationTaskBase {

    @Handler(declaredIn = PreferenceKeys.class, key = "${719}")
    public void onUpgradeWithCredentials(ActivationEvent event) {
        requestUpgrade(event, (KeyValuePair) event.getPayload());
    }

    @Handler(declaredIn = PreferenceKeys.class, key = "${721}")
    public void onTrialUpgrade(ActivationEvent event) {
        requestUpgrade(event, getViewModel2(LicenseState2.class).createStatus());
    }

    @SuppressWarnings("unchecked")
    public final void requestUpgrade(ActivationEvent event, KeyValuePair credentials) {
        String userCountry = SettingsAccess2.getValue(AppSettings2.userCountry);

        ActionParamsBuilder actionParams = new ActionParamsBuilder();
        actionParams.setActionType(ActivationType2.STANDALONE_LICENSE_ACTIVATION);
        actionParams.setActionOption(ActivationType.UP_ACTIVATION);
        actionParams.addCustomParam("country", userCountry);
        actionParams.setExtraParam(LicenseXmlUtil.buildLicenseElementFromPairs(new Pair[]{
                new Pair<>("username", credentials.getName()), new Pair<>("password", credentials.getValue())}));

        IntervalBuilder intervalBuilder = new IntervalBuilder();
        intervalBuilder.setRetries(AppSettings3.getInstance3().getPremiumPriceLegacy(LicenseType.PREMIUM));
        intervalBuilder.setTimeout(AppSettings3.getInstance3().getStandardTrialPriceLegacy(LicenseType.PREMIUM));

        RequestFilters requestFilters = new RequestFilters();
        requestFilters.setAccountName(ServiceLocator2.getModule(GoogleAccountManager.class).getStoredAccountName());
        requestFilters.setCountry(userCountry);

        ActivationRequest.Builder activationRequestBuilder = new ActivationRequest.Builder();
        activationRequestBuilder.setActionParams(actionParams.buildParams());
        activationRequestBuilder.setInterval(intervalBuilder.build());
        activationRequestBuilder.setFilters(requestFilters.build());
        activationRequestBuilder.setWorkerConfig(ConfigFactory.createSettingsBuilder().build());

        ActivationEvent2 activationEvent = new ActivationEvent2(getComponent(), activationRequestBuilder.build(), LicenseType.PREMIUM);
        activationEvent.setSource(event.getSource());
        activationEvent.setName(event.getOrigin());
        EventBus3.createTaskWithParams(BillingSettings.PURCHASE_PROPERTY_TWO, activationEvent);
    }

    @Override
    public ValueHolder2 getComponent() {
        return LicenseActivationTypes.LICENSE_UPGRADE_ACTIVATION;
    }
}
