/*
 * Builds a PremiumState snapshot and publishes it by executing ScanPreferences.scanOptions on the
 * TaskQueueAdapter with that state. Four triggers publish: the @Handler methods for the
 * promo-code, subscription and license-type keys, and refreshState, which onStartup registers on
 * the offers value so each new CountryFilter republishes. getState returns a fresh snapshot
 * without publishing it. buildState reads license, count, offer and user data at call time, so
 * every publish reflects current values.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;
import com.quanorix.framework.commands.Handler;

import java.util.List;

public class PremiumStatusReporter extends MainEventHandler implements ComponentProvider4 {

	@Handler(declaredIn = PreferenceKeys2.class, key = "PROMO_CODE_CONFIGURATION_CHANGED")
	public void onPromoCodeChanged() {
		getViewModel2(TaskQueueAdapter.class).execute(ScanPreferences.scanOptions, buildState());
	}

	@Handler(declaredIn = PreferenceKeys2.class, key = "DEFAULT_NOTIFICATION_CLICK_ACTION_PERFORMED")
	public void onDefaultClickAction() {
		PageNavigator.popToMainPage();
	}

	@Handler(declaredIn = BillingFeature.class, key = "${1484}")
	public void onSubscriptionChanged(List<ProductInfo2> subscriptions) {
		getViewModel2(TaskQueueAdapter.class).execute(ScanPreferences.scanOptions, buildState());
	}

	@Handler(declaredIn = PreferenceKeys2.class, key = "${1479}")
	public void onLicenseTypeChanged(LicenseType state) {
		getViewModel2(TaskQueueAdapter.class).execute(ScanPreferences.scanOptions, buildState());
	}

	@Override
	public void onStartup() {
		OffersPresenter service = getRouter(OffersPresenter.class);
		if (service != null) {
			// observeForever registers with no lifecycle owner; without the presenter, offer
			// changes never republish.
			service.getOffers().observeForever(this::refreshState);
		}
	}

	/**
	 * The filter argument is unused; buildState reads the current offers value itself.
	 */
	public final void refreshState(CountryFilter filter) {
		getViewModel2(TaskQueueAdapter.class).execute(ScanPreferences.scanOptions, buildState());
	}

	@Handler(declaredIn = AppLockSettingKeys.class, key = "${729}")
	public PremiumState getState() {
		return buildState();
	}

	public final PremiumState buildState() {
		LicenseState2 state = getViewModel2(LicenseState2.class);
		boolean isPremiumActive = state.isNetworkSafe();

		// The count is the integerProperty request's result, read synchronously through getResult.
		int threatCount = getViewModel2(TaskQueueAdapter.class)
				.enqueue(PropertyDefinitions2.integerProperty)
				.getResult();

		PremiumState.Builder builder = new PremiumState.Builder();
		builder.setCount(threatCount);
		builder.setNetworkSafe(isPremiumActive);

		// When the premium feature is on, the country filter's limit replaces the computed
		// discount. getRouter(OffersPresenter.class) must be non-null here.
		if (getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class).getValue(SettingsRegistry2.premiumFeatureSetting)) {
			CountryFilter filter = getRouter(OffersPresenter.class).getOffers().getValue();
			int discount = filter != null ? filter.getLimit() : getDiscount();

			// filterApplied records whether the value came from a filter rather than getDiscount;
			// with offers not yet loaded it is false and getDiscount supplies the value.
			builder.setFilterApplied(filter != null);
			builder.setDiscount(discount);
		}

		// The checks run in order, so a user matching isPremium never reaches the subscription
		// branch; both branches give PREMIUM, but only this one sets premium true.
		if (ActiveUser.isPremium()) {
			builder.setLicenseType(LicenseType2.PREMIUM);
			builder.setPremium(true);
		} else if (ActiveUser.isPremiumSubscription()) {
			builder.setLicenseType(LicenseType2.PREMIUM);
			// Auto-renew is set only when the premium feature is on and the license is
			// premium-active; otherwise the builder keeps its default.
			if (getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class).getValue(SettingsRegistry2.premiumFeatureSetting) && ActiveUser.getLicenseState()
					.isPremiumActive()) {
				Object value = getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configBoolEighthKey)
						.getResult();
				// Boolean.TRUE.equals turns a null or non-Boolean result into false.
				builder.setAutoRenew(Boolean.TRUE.equals(value));
			}

		} else if (ActiveUser.isFree()) {
			builder.setLicenseType(LicenseType2.FREE);
		} else {
			builder.setLicenseType(LicenseType2.UNDEFINED);
		}
		return builder.build();
	}

	/**
	 * Discount of the yearly subscription compared to twelve monthly payments.
	 */
	private int getDiscount() {
		BillingViewModel billingViewModel = getPresenter(BillingViewModel.class);
		boolean subscriptionActive = getRouter(EditionResolver.class).isSubscriptionActive();

		// Zero is returned when billing is absent, a subscription is already active, or either SKU
		// is missing from the current details.
		if (billingViewModel != null && !subscriptionActive) {
			SkuDetails monthly = SkuMapper.findSkuDetails("ems.gp.subscription.monthly",
					billingViewModel.getSkuDetails().getValue());

			SkuDetails yearly = SkuMapper.findSkuDetails("eset.gp.subscription.yearly",
					billingViewModel.getSkuDetails().getValue());

			if (monthly != null && yearly != null) {
				// Both prices are in micros; for example a monthly price of 1,000,000 gives
				// 12,000,000 compared against the yearly amount.
				return LicensePriceUtils.calculateDiscount(12 * monthly.getPriceAmountMicros(), yearly.getPriceAmountMicros(), 1);
			}
		}

		return 0;
	}
}
