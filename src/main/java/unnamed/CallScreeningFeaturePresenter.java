package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds feature states and archive entries to license requests and keeps CHECK_PENDING_KEY true
 * from sendRequest until the check finishes or is skipped.
 */
public class CallScreeningFeaturePresenter extends UpdateChecker3 {
    /**
     * Observer for notifying us when purchase state changes.
     */
    public ValueCallback<Boolean> purchaseStateObserver = purchased -> onPurchaseStateChanged(purchased);

    @Override
    public void onPrepare() {
        super.onPrepare();

        getRouter(MainScreenState.class).getEnabledState().removeObserver(purchaseStateObserver);
    }

    @Override
    public void onCheckSkipped() {
        super.onCheckSkipped();

        getCoreComponent().publish(AntiphishingSettings.CHECK_PENDING_KEY, false);
    }

    @Override
    public void onCheckFinished(final String requestHash) {
        super.onCheckFinished(requestHash);

        // The request hash is stored after super has handled the finish.
        getStateComponent().put(AppSettings2.ecpLastSeatDataRequestHash, requestHash);
        getCoreComponent().publish(AntiphishingSettings.CHECK_PENDING_KEY, false);
    }

    @Override
    public void sendRequest(final UpdateRequest params) {
        super.sendRequest(params);

        getCoreComponent().publish(AntiphishingSettings.CHECK_PENDING_KEY, true);
    }

    @Override
    public void onDeactivated() {
        // The observer is added here and removed in onPrepare.
        getRouter(MainScreenState.class).getEnabledState().observeForever(purchaseStateObserver);

        super.onDeactivated();
    }

    @Override
    public void fillRequestInfo(final DeviceProfile.DeviceProfileBuilder deviceProfileBuilder, final LicenseInfo.LicenseInfoBuilder
            licenseInfoBuilder) {
        super.fillRequestInfo(deviceProfileBuilder, licenseInfoBuilder);

        // Free states are always added, even when the list is empty. Archive entries are added
        // only when the premium feature setting is on.
        licenseInfoBuilder.withItems(buildFreeStates());
        if (isPremiumFeatureEnabled()) {
            licenseInfoBuilder.withEntries(getAdvancedFeatures());
        }
    }

    /**
     * Called by observer when purchase state changes.
     *
     * @param isPurchaseRegistered {@link Boolean}
     */
    private void onPurchaseStateChanged(Boolean isPurchaseRegistered) {
        // The value is not used. Any change triggers a refresh.
        refresh();
    }

    /**
     * Method that creates new {@link FeatureState} object.
     *
     * @param featureTier Feature tier
     * @param serviceTier Service tier
     * @param activated   {@link Boolean} indicator if protection is activated
     * @return {@link FeatureState}
     */
    public final FeatureState createState(FeatureState.FeatureTier featureTier, PremiumService serviceTier, boolean activated) {
        // A state is ACTIVE only if protection is activated and the tier matches the service: FREE
        // with AT_BASIC, or PREMIUM with AT_FULL. An activated premium user gets AT_BASIC inactive
        // and AT_FULL active.
        FeatureState.FeatureStatus status = FeatureState.FeatureStatus.STATE_INACTIVE;

        if (activated) {
            if (serviceTier == PremiumService.FREE && featureTier == FeatureState.FeatureTier.AT_BASIC) {
                status = FeatureState.FeatureStatus.STATE_ACTIVE;
            } else if (serviceTier == PremiumService.PREMIUM && featureTier == FeatureState.FeatureTier.AT_FULL) {
                status = FeatureState.FeatureStatus.STATE_ACTIVE;
            }
        }

        return new FeatureState(featureTier, status);
    }

    /**
     * Method builds free states.
     *
     * @return {@link List} with {@link FeatureState}
     */
    public final List<FeatureState> buildFreeStates() {
        List<FeatureState> featureStates = new ArrayList<>();
        final AppComponentRegistry flags = AppComponentRegistry.getInstance();
        // With the module flag off, the list is empty.
        if (flags.isEnabled(BooleanFlag.ENABLED)) {
            PremiumService serviceTier = PremiumService.FREE;
            if (getRouter(MainScreenState.class).isEligible()) {
                serviceTier = PremiumService.PREMIUM;
            }

            boolean activated = getRouter(MainScreenState.class).isEnabled();

            featureStates.add(createState(FeatureState.FeatureTier.AT_BASIC, serviceTier, activated));
            featureStates.add(createState(FeatureState.FeatureTier.AT_FULL, serviceTier, activated));
        }
        return featureStates;
    }

    /**
     * Method returns list of archive entries from {@link ItemsPresenter} (the reported items grouped by report).
     *
     * @return {@link List} with {@link ArchiveEntry}
     */
    public final List<ArchiveEntry> getAdvancedFeatures() {
        return getRouter(ItemsPresenter.class).buildItems();
    }

    /**
     * Method checks if premium feature is enabled via feature registry.
     *
     * @return {@link Boolean}
     */
    public final boolean isPremiumFeatureEnabled() {
        return getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class).getValue(SettingsRegistry2.premiumFeatureSetting);
    }
}
