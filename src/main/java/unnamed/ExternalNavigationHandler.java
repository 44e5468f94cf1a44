/*
 * Reads the external navigation extra from an intent and opens the matching page while keeping the
 * back stack. Depending on the extra, that is banking protection with or without the intent's
 * extras, or a premium page chosen from the purchase screen type.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens the page requested by the external navigation extra of an intent.
 */
public class ExternalNavigationHandler {

	public final boolean hasExternalNavigationExtra(@Nullable Intent intent) {
		return intent != null && intent.hasExtra("EXTERNAL_NAVIGATION_EXTRA_KEY");
	}

	public void handleExternalNavigation(@NonNull FragmentActivity hostActivity, @Nullable Intent intent) {
		if (!hasExternalNavigationExtra(intent)) {
			return;
		}

		// Each branch reads the extra again; an intent without the extra has already returned
		// above, and an unknown value opens nothing.
		if ("SAFE_LAUNCHER".equals(intent.getStringExtra("EXTERNAL_NAVIGATION_EXTRA_KEY"))) {
			PageNavigator.openPageKeepStackWithArgs(BankingProtectionPagesFragment.class, intent.getExtras());
		} else if ("BANKING_PROTECTION_MAIN_PAGE".equals(
				intent.getStringExtra("EXTERNAL_NAVIGATION_EXTRA_KEY"))) {
			PageNavigator.openPageKeepStack(BankingProtectionPagesFragment.class);
		} else if ("PREMIUM_PAGE".equals(
				intent.getStringExtra("EXTERNAL_NAVIGATION_EXTRA_KEY"))) {
			PremiumOfferType premiumOfferType;
			try {
				// A missing type makes valueOf throw NullPointerException and an unknown name
				// throws IllegalArgumentException; both are logged and fall back to DEFAULT.
				premiumOfferType = PremiumOfferType.valueOf(intent.getStringExtra("PURCHASE_SCREEN_TYPE"));
			} catch (IllegalArgumentException | NullPointerException e) {
				Logger3.error(ExternalNavigationHandler.class, "${538}", e);
				premiumOfferType = PremiumOfferType.DEFAULT;
			}
			PageNavigator.openPageKeepStack(LicenseFactory.getLicenseClass(premiumOfferType));
		}
	}
}
