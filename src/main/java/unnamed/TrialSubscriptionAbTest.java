/*
 * Runs an A/B experiment that picks a license mode from a remotely supplied config. A config is
 * parsed into a CountryFilter2 and accepted only if the user's country matches and the current
 * time lies inside its window. applyExperimentValue also requires that resolveVariant map the
 * profile to a mode other than NONE and that the experiment is not blocked, and only then starts
 * the test and acknowledges the purchase. currentVariant holds the running config, or EMPTY when
 * no test runs; finishTest resets it, and onTaskFinished ends the test once the window no longer
 * holds. onPrepare observes the cross-selling flag, and a true value re-applies the stored config.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

/**
 * A/B test of trial subscription offers.
 *
 */
public class TrialSubscriptionAbTest extends ExperimentSettingsBase implements BaseCallback {

	private static final String EXPERIMENT_CONFIG = "AB_trial_subscription_test";

	/**
	 * Never null. EMPTY means that no test is running, which isTestActive checks by reference.
	 */
	@NonNull
	@VisibleForTesting
	public CountryFilter2 currentVariant = CountryFilter2.EMPTY;

	@Override
	public void onPrepare() {
		super.onPrepare();
		if (!isExperimentBlocked()) {
			PurchaseStateViewModel purchaseState = getRouter(PurchaseStateViewModel.class);
			if (purchaseState != null) {
				purchaseState.getCrossSellingEnabled().observeForever(this::onSubscriptionChanged);
			}
		}
	}

	@Override
	public void onTaskFinished() {
		super.onTaskFinished();
		// An expired or country-mismatched variant ends the test here, which clears its setting
		// and analytics.
		if(isWithinWindow(currentVariant) == false) {
			finishTest();
		}
	}

	@Override
	public void setExperimentValue(String config) {
		// Resets first, so a blank or out-of-window config leaves no variant. This path adds
		// analytics but neither saves the setting nor tracks a start event.
		currentVariant = CountryFilter2.EMPTY;
		if (!StringUtils2.isBlank(config)) {
			CountryFilter2 filter = ExperimentConfigParser.parse(config);
			if (isWithinWindow(filter)) {
				currentVariant = filter;
				addExperimentToAnalytics(filter.getProfileName());
			}
		}
	}

	@Override
	public void applyExperimentValue(@Nullable String config) {
		CountryFilter2 filter = ExperimentConfigParser.parse(config);
		// A config equal to the running variant is ignored, so re-applying the same value neither
		// restarts nor finishes the test.
		if (!currentVariant.equals(filter)) {
			if (isWithinWindow(filter) && isVariantAvailable(filter) && ! isExperimentBlocked()) {
				startTest(filter);
				BillingService billingService = getPresenter(BillingViewModel.class);
				// Queries with the experiment key and acknowledges the purchase for that key once
				// a result arrives.
				billingService.queryProductDetails(EXPERIMENT_CONFIG)
						.observe(result -> {
							billingService.acknowledgePurchase(EXPERIMENT_CONFIG);
						});
			} else if (filter == CountryFilter2.EMPTY) {
				finishTest();
			}
		}
	}

	@VisibleForTesting
	public void finishTest() {
		removeExperimentSetting();
		clearExperimentAnalytics();
		currentVariant = CountryFilter2.EMPTY;
		getViewModel2(AnalyticsTracker.class).trackEventWithValue(AnalyticsEvent2.AB_TEST_FINISHED, getExperimentKey());
	}

	/**
	 * Whether the configuration keeps this experiment from starting.
	 */
	public boolean isExperimentBlocked() {
		return AppSettings3.getInstance3().experimentBlocked;
	}

	@Override
	public String getExperimentKey() {
		return EXPERIMENT_CONFIG;
	}

	@Override
	public Class<? extends BaseCallback> getComponentClass() {
		return TrialSubscriptionAbTest.class;
	}

	/**
	 * Re-evaluates the stored value only when the flag is true; false or null is ignored.
	 */
	private void onSubscriptionChanged(Boolean hadTrial) {
		if (Boolean.TRUE.equals(hadTrial)) {
			applyExperimentValue(getExperimentValue());
		}
	}

	public final LicenseMode resolveVariant(String profileName) {
		LicenseMode licenseMode = LicenseMode.NONE;
		if (StringUtils2.isBlank(profileName)) {
			return licenseMode;
		}

		// Needs both the trial setting and the cross-selling flag; if either is false, NONE is
		// returned.
		if (isTrialEnabled() == false || hasSubscription() == false) {
			return licenseMode;
		}

		PlaySubscriptionState billingService = (PlaySubscriptionState) getPresenter(BillingViewModel.class);
		// Continues only when both billing checks return true; otherwise NONE is returned.
		if (billingService.hasNoEmsOrEisYearly() == false || billingService.isSpecialYearlyMissing() == false) {
			return licenseMode;
		}


		// With all checks passing, "Variant_A" gives TRIAL, "Variant_B" gives TRIAL_WITH_EIS, and
		// any other non-blank name gives DEFAULT_WITH_EIS.
		switch (profileName) {
			case "Variant_A":
				licenseMode = LicenseMode.TRIAL;
				break;
			case "Variant_B":
				licenseMode = LicenseMode.TRIAL_WITH_EIS;
				break;
			default:
				licenseMode = LicenseMode.DEFAULT_WITH_EIS;
				break;
		}
		return licenseMode;
	}

	@VisibleForTesting
	public boolean isVariantAvailable(CountryFilter2 triggerConfig) {
		return resolveVariant(triggerConfig.getProfileName()) != LicenseMode.NONE;
	}

	public boolean isTestActive() {
		return CountryFilter2.EMPTY != currentVariant;
	}

	public LicenseMode getActiveVariant() {
		LicenseMode licenseMode = LicenseMode.NONE;
		long currentTime = getViewModel2(TimeProvider.class).now();
		// Both bounds are exclusive, so a time equal to getMinValue or getMaxValue yields NONE.
		if (currentVariant.getMinValue() < currentTime && currentVariant.getMaxValue() > currentTime) {
			return resolveVariant(currentVariant.getProfileName());
		}
		return licenseMode;
	}

	public final boolean hasSubscription() {
		PurchaseStateViewModel purchaseState = getRouter(PurchaseStateViewModel.class);
		return purchaseState != null
				&& Boolean.TRUE.equals(purchaseState.getCrossSellingEnabled().getValue());
	}

	public final boolean isTrialEnabled() {
		ModuleProvider2 moduleProvider = getViewModel2(ModuleProvider2.class);
		return moduleProvider.execute(SettingsRegistry2.trialEnabled).booleanValue();
	}

	@VisibleForTesting
	public boolean isWithinWindow(CountryFilter2 triggerConfig) {
		String mCountry = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.userCountry);
		// Matches the stored user country against the filter's mode and country codes. The time
		// test then requires getMinValue < now < getFlags, with both bounds exclusive.
		boolean countriesFilter = RangeChecker.matches(mCountry,
				triggerConfig.getMode(), triggerConfig.getCountryCodes());
		long currentTime = getViewModel2(TimeProvider.class).now();
		return countriesFilter
				&& triggerConfig.getFlags() > currentTime
				&& triggerConfig.getMinValue() < currentTime;
	}

	@VisibleForTesting
	public void startTest(CountryFilter2 profile) {
		// The label is saved as the experiment setting, while analytics receives the profile name.
		saveExperimentSetting(profile.getLabel());
		getViewModel2(AnalyticsTracker.class).trackEventWithValue(AnalyticsEvent2.NEW_AB_TEST_STARTED, getExperimentKey());
		addExperimentToAnalytics(profile.getProfileName());
		currentVariant = profile;
	}

}
