/*
 * Exposes two LiveData streams: the current ThemeResources, and either a pair of discount and
 * edition type for the offer or null. The constructor registers with the event bus, then seeds
 * both streams from the service locator and the typeSetting task, so observers get values before
 * any event arrives. onLicenseEvent posts only inputs that are ThemeResources. onLicenseChanged
 * posts a pair only when analytics is enabled and the billing flag task returns true, and posts
 * null otherwise.
 */
package unnamed;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class SubscriptionViewModel extends ComponentBase implements EventSubscriber {
  public MutableLiveValue<ThemeResources> licenseData = new MutableLiveValue<>();
  public MutableLiveValue<Pair<Integer, PremiumOfferType>> statusData = new MutableLiveValue<>();

  @Handler(declaredIn = FeatureKeys.class, key = "${787}")
  private void onLicenseEvent(ButtonStyleSpec premiumAttributeStateHolder) {
    // Other ButtonStyleSpec kinds, and null, are ignored, so the last posted value stays.
    if (premiumAttributeStateHolder instanceof ThemeResources) {
      this.licenseData.postValue((ThemeResources) premiumAttributeStateHolder);
    }
  }

  public LiveData<Pair<Integer, PremiumOfferType>> getStatusData() {
    return this.statusData;
  }

  public LiveData<ThemeResources> getLicenseData() {
    return this.licenseData;
  }

  public SubscriptionViewModel() {
    EventBus3.registerListener(this);
    onLicenseEvent((ButtonStyleSpec) ServiceLocator2.getFeature(ServiceLocator.class).getInstance(
      ThemeResources.class));
    onLicenseChanged((PremiumState) EventBus3.createTask(AppLockSettingKeys.typeSetting).getResult());
  }

  @Handler(declaredIn = ScanPreferences.class, key = "${726}")
  public void onLicenseChanged(PremiumState licenseState) {
    // A pair is posted for FREE, for any premium state, or for PREMIUM with count at most
    // trialLimit; a non-premium PREMIUM state with count above trialLimit posts null.
    if (AppSettings3.getInstance3().analyticsEnabled && Boolean.TRUE.equals(
      getViewModel2(TaskQueueAdapter.class).enqueue(BillingSettings.FLAG_PROPERTY_THREE).getResult())) {
      PremiumOfferType editionType = getRouter(EditionResolver.class).getEditionType();
      if (licenseState.getLicenseType() == LicenseType2.FREE) {
        this.statusData.postValue(new Pair<>(licenseState.getDiscount(), editionType));
      } else if (licenseState.isPremium()) {
        this.statusData.postValue(new Pair<>(licenseState.getDiscount(), editionType));
      } else if (licenseState.getLicenseType() != LicenseType2.PREMIUM || licenseState.getCount() > AppConfig.trialLimit) {
        this.statusData.postValue(null);
      } else {
        this.statusData.postValue(new Pair<>(licenseState.getDiscount(), editionType));
      }
    } else {
      this.statusData.postValue(null);
    }
  }
}
