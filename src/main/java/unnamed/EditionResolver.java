package unnamed;

/**
 * Decides which premium offer the device gets: the store's own offer on the Amazon store, else a
 * trial offer while the user has never had premium, else the default offer; either of the last
 * two with the extra product while its selling is enabled. Also tells whether a premium
 * subscription is already running.
 */
public class EditionResolver extends AbstractFeatureHandler implements BaseCallback {

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return EditionResolver.class;
    }

    public PremiumOfferType getEditionType() {
        StoreInfo storeInfo = getViewModel2(TaskQueueAdapter.class).receive(PreferenceKeys2.STORE_INFO_SETTING);
        if (storeInfo != null && storeInfo.getStore() == StoreInfo.Store.AMAZON) {
            return PremiumOfferType.AMAZON;
        }
        boolean withEis = Boolean.TRUE.equals(getStateComponent().get(AppSettings.eisSellingEnabled));
        // A user who has (or had) premium is offered premium again, never a trial.
        boolean trialOffered = !ActiveUser.getLicenseState().isPremiumLicense();
        if (trialOffered) {
            return withEis ? PremiumOfferType.TRIAL_WITH_EIS : PremiumOfferType.TRIAL;
        }
        return withEis ? PremiumOfferType.DEFAULT_WITH_EIS : PremiumOfferType.DEFAULT;
    }

    /** An active premium subscription. */
    public boolean isSubscriptionActive() {
        return ActiveUser.isNetworkSafe();
    }
}
