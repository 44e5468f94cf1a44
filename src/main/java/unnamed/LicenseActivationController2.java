/*
 * Turns an incoming activation event into a standalone-licence activation request and posts it as
 * a task. onLicenseEvent gathers four parts from the build methods: action parameters, an interval
 * built from price settings, request filters with account and country, and a default worker
 * config. It wraps them with this controller's component, the licence's active state and the
 * event's source and origin. Whether activation offers a trial depends on the location setting, on
 * isTrialUsed and on the trial-subscription experiment's active variant.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class LicenseActivationController2 extends ActivationTaskBase {

  /**
   * Retries and period come from the premium price getter, timeout and delay from the standard
   * trial price getter, each for PREMIUM or FREE as shown.
   */
  public IntervalBuilder buildPurchaseInfo() {
    IntervalBuilder builder = new IntervalBuilder();
    builder.setRetries(AppSettings3.getInstance3().getPremiumPriceLegacy(LicenseType.PREMIUM));
    builder.setTimeout(AppSettings3.getInstance3().getStandardTrialPriceLegacy(LicenseType.PREMIUM));
    builder.setPeriod(AppSettings3.getInstance3().getPremiumPriceLegacy(LicenseType.FREE));
    builder.setDelay(AppSettings3.getInstance3().getStandardTrialPriceLegacy(LicenseType.FREE));
    return builder;
  }

  public ActionParamsBuilder buildActivationRequest() {
    // Plain automatic activation unless every trial condition below holds.
    ActivationType activationType = ActivationType.AUTOMATIC;

    TrialSubscriptionAbTest experiment = getRouter(TrialSubscriptionAbTest.class);
    LicenseMode subsPeriod = experiment.getActiveVariant();
    boolean subscriptionTwoInExperiment =
        subsPeriod == LicenseMode.TRIAL || subsPeriod == LicenseMode.TRIAL_WITH_EIS;

    // Example: location enabled, a free non-trial licence and a variant other than TRIAL or
    // TRIAL_WITH_EIS gives AUTOMATIC_WITH_TRIAL; the same user in the TRIAL variant stays
    // AUTOMATIC.
    if (AppSettings3.getInstance3().locationEnabled && !isTrialUsed()
        && !subscriptionTwoInExperiment) {
      activationType = ActivationType.AUTOMATIC_WITH_TRIAL;
    }

    ActionParamsBuilder actionParamsBuilder = new ActionParamsBuilder();

    actionParamsBuilder.setActionType(ActivationType2.STANDALONE_LICENSE_ACTIVATION);
    actionParamsBuilder.setActionOption(activationType);
    // The country sent here is the same stored userCountry used by buildProductInfo.
    actionParamsBuilder.addCustomParam("country", SettingsAccess2.getValue(AppSettings2.userCountry));

    return actionParamsBuilder;
  }

  /**
   * A trial counts as used once the licence in use is a trial or is no longer the free one.
   */
  public boolean isTrialUsed() {
    return ActiveUser.isTrial() || !ActiveUser.isFree();
  }

  public RequestFilters buildProductInfo() {
    RequestFilters productInfoBuilder = new RequestFilters();
    // Account name as stored by GoogleAccountManager.
    productInfoBuilder.setAccountName(
        ServiceLocator2.getModule(GoogleAccountManager.class).getStoredAccountName());
    productInfoBuilder.setCountry(SettingsAccess2.getValue(AppSettings2.userCountry));
    return productInfoBuilder;
  }

  public WorkerConfig.WorkerConfigBuilder buildBillingCallback() {
    return ConfigFactory.createSettingsBuilder();
  }

  public boolean isLicenseActive() {
    return ActiveUser.isActive();
  }

  @Override
  public ValueHolder2 getComponent() {
    return LicenseActivationTypes.AUTOMATIC_ACTIVATION;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Handler(declaredIn = PreferenceKeys.class, key = "${715}")
  public void onLicenseEvent(ActivationEvent event) {
    if (event != null) {
      ActivationRequest.Builder builder =
          new ActivationRequest.Builder();

      builder.setActionParams(buildActivationRequest().buildParams());

      builder.setInterval(buildPurchaseInfo().build());
      builder.setFilters(buildProductInfo().build());
      builder.setWorkerConfig(buildBillingCallback().build());
      // Only a StringHolder payload supplies a token; any other payload, or none, leaves it null.
      builder.setToken(event.getPayload() instanceof StringHolder
          ? ((StringHolder) event.getPayload()).getValue()
          : null);

      ActivationEvent2 purchaseEvent =
          new ActivationEvent2(getComponent(), builder.build());

      // Read at posting time, not when the event was created.
      purchaseEvent.setLicenseActive(isLicenseActive());

      // Source and origin are copied unchanged from the incoming event.
      purchaseEvent.setSource(event.getSource());
      // The event's origin is stored as the outgoing event's name.
      purchaseEvent.setName(event.getOrigin());

      EventBus3.createTaskWithParams(BillingSettings.PURCHASE_PROPERTY_TWO, purchaseEvent);
    } else {
      // A null event only logs an error; no request is posted.
      Logger3.error(getClass(), "${1334}");
    }
  }
}
