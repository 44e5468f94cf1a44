/*
 * Builds the ordered feature list. Each optional feature is added only when its flag, read through
 * ModuleProvider2.execute, is set. Call filter is added only when a Subscription router is present
 * and reports itself available. Security report, settings and about are always added at the end.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class HomeFeatureList extends MainEventHandler implements FeatureListContract {
  @Override
  public List<FeatureType> buildFeatureList() {
    List<FeatureType> featureTypes = new LinkedList<>();

    ModuleProvider2 settings = getViewModel2(ModuleProvider2.class);

    if (settings.execute(BaseSettings.ANTIVIRUS)) {
      featureTypes.add(FeatureType.ANTIVIRUS);
    }

    if (settings.execute(BaseSettings.ANTITHEFT)) {
      featureTypes.add(FeatureType.ANTITHEFT);
    }

    if (settings.execute(BaseSettings.ANTIPHISHING)) {
      featureTypes.add(FeatureType.ANTIPHISHING);
    }

    if (settings.execute(BaseSettings.APPLOCK)) {
      featureTypes.add(FeatureType.APPLOCK);
    }

    if (settings.execute(BaseSettings.BANKING_PROTECTION)) {
      featureTypes.add(FeatureType.BANKING_PROTECTION);
    }

    if (settings.execute(BaseSettings.CONNECTED_HOME_ENABLED)) {
      featureTypes.add(FeatureType.CONNECTED_HOME);
    }

    Subscription callFilter = getRouter(Subscription.class);
    // A null router leaves call filter out of the list instead of failing.
    if (callFilter != null && callFilter.isAvailable()) {
      featureTypes.add(FeatureType.CALL_FILTER);
    }

    if (settings.execute(SettingsRegistry2.securityAuditEnabled)) {
      featureTypes.add(FeatureType.SECURITY_AUDIT);
    }

    // These three entries depend on no setting and always close the list in this order.
    featureTypes.add(FeatureType.SECURITY_REPORT);

    featureTypes.add(FeatureType.SETTINGS);

    featureTypes.add(FeatureType.ABOUT);

    return featureTypes;
  }

  @Override
  public Class<? extends BaseCallback> getComponentClass() {
    // Returns the contract interface, not this class, as the component class.
    return FeatureListContract.class;
  }
}
