/*
 * Drives a special-offer notification from an observed offer stream and from event handlers.
 * onStartup subscribes to the offers LiveData, and each change stores the offer as pendingOffer. A
 * null offer resets the state. When marketing notifications are off, a new region code is recorded
 * and a settings command fires. Otherwise the offer goes to the notification controller, provided
 * offer notifications are enabled. The controller calls back updateNotification, which shows the
 * discount notification only for a pending offer with a positive limit while the trial A/B test is
 * inactive.
 */
package unnamed;

import com.quanorix.commoncore.common.entities.OfferNotificationState;
import com.quanorix.framework.commands.Handler;

public class SpecialOfferNotifier2 extends MainEventHandler {
	public final OfferNotificationItem notificationController;
	public CountryFilter pendingOffer;

	public SpecialOfferNotifier2() {
		// The controller is built in the constructor, so its updateNotification listener is wired
		// before any handler or offer update can reach it.
		this.notificationController = createNotificationController();
	}

	@Handler(declaredIn = ThreatScanSettings.class, key = "${965}")
	private void onCancelOffer() {
		notificationController.dismiss();
	}

	@Handler(declaredIn = ConfigTypes.class, key = "${977}")
	private void onStartRequested() {
		notificationController.setState(OfferNotificationState.READY);
	}

	@Handler(declaredIn = ThreatScanSettings.class, key = "${967}")
	private void onShowNotificationRequest() {
		notificationController.onVisibilityChanged(true);
	}

	@Override
	public void onStartup() {
		// observeForever subscribes without a lifecycle owner, so offers keep arriving regardless
		// of any lifecycle state.
		getRouter(OffersPresenter.class)
				.getOffers()
				.observeForever(this::onOfferChanged);
	}

	@Handler(declaredIn = ThreatScanSettings.class, key = "REMOTE_CONFIGURATION_RELOADED")
	private void onRemoteConfigReloaded(final PrefixedDataStore remoteConfig) {
		// A positive interval is stored, while zero or a negative value resets the setting. For
		// example, 3 is stored and 0 resets.
		final long value = remoteConfig.getLong("Special_offer_min_months_interval");

		if (value > 0) {
			getViewModel2(PropertyStoreAdapter.class)
					.put(AppSettings2.offersNotificationsInterval, value);
		} else {
			getViewModel2(PropertyStoreAdapter.class)
					.reset(AppSettings2.offersNotificationsInterval);
		}
	}

	public final OfferNotificationItem createNotificationController() {
		final OfferNotificationItem manager = new OfferNotificationItem();

		manager.setListener(this::updateNotification);

		return manager;
	}

	public SpecialOfferNotification2 notificationBuilder = new SpecialOfferNotification2();

	public final void updateNotification(boolean show) {
		final TrialSubscriptionAbTest abTest = getRouter(TrialSubscriptionAbTest.class);
		// A missing test module counts as an inactive test.
		boolean isModernStartupWizardShown = abTest != null && abTest.isTestActive();

		// All four conditions must hold. For example, a pending offer with limit 0 hides the
		// notification even when show is true.
		if (show && pendingOffer != null && pendingOffer.getLimit() > 0 && !isModernStartupWizardShown) {
			getViewModel2(EventDispatcher2.class).dispatchTracked(OffersModel.class, "notification shown");
			notificationBuilder.setDiscount(pendingOffer.getLimit());
			notificationBuilder.addAction(CardModel.Severity.ATTENTION);
			notificationBuilder.setSuppressOnClick(true);
			notificationBuilder.setClosableByUser(true);
			// show is true in this branch because of the check above.
			notificationBuilder.setShown(show);
		} else {
			notificationBuilder.hide();
		}
	}

	/**
	 * True only when the pending offer has a non-blank region code that differs from the last one
	 * saved. For example, saved "DE" with new "FR" gives true, and new "DE" gives false. With no
	 * offer or a blank code it returns false.
	 */
	public final boolean isOfferChanged() {
		if (pendingOffer != null) {
			final String regionCode = pendingOffer.getRegionCode();

			if (!StringUtils2.isBlank(regionCode)) {
				final String previous = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.lastOfferForShowingMarketingNotification);
				return !regionCode.equals(previous);
			}
		}

		return false;
	}

	public final void onOfferChanged(CountryFilter offer) {
		// The offer is stored before the branches so that isOfferChanged and later
		// updateNotification calls see it.
		pendingOffer = offer;

		// A null offer means the offer ended: the controller is reset and the current offer name
		// is cleared to an empty string.
		if (offer == null) {
			getViewModel2(EventDispatcher2.class).dispatchTracked(OffersModel.class, "offer finished");
			notificationController.reset();
			getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.offersCurrentOfferName, "");
		} else if (!getViewModel2(PropertyStoreAdapter.class).get(ConfigTypes.marketingNotificationsEnabled)) {
			// no marketing notifications
			getViewModel2(EventDispatcher2.class).dispatchTracked(OffersModel.class, "missing marketing notifications");
			// The command fires and the region code is saved once per new region, so a repeated
			// offer with the same code does not fire again.
			if (isOfferChanged()) {
				getSettingsModule().execute(ThreatScanSettings.enabledKey, Boolean.TRUE);
				getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.lastOfferForShowingMarketingNotification, pendingOffer.getRegionCode());
			}
		} else {
			// With marketing notifications enabled, the offer reaches the controller only if offer
			// notifications are also enabled; otherwise nothing happens.
			if (getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.offersNotificationsEnabled)) {
				notificationController.setState(offer);
			}
		}
	}
}
