/*
 * Decides when to offer the Connected Home promotion, records that it was offered and starts
 * activation. onPrepare calls showPromoIfEligible, which first requires isPromoDue and then tries
 * the premium branch before the free branch. Each branch marks a settings value done, sets
 * promoNotificationShown2 and tracks an event. Flags kept in PropertyStoreAdapter are shared by
 * these methods and the handlers: promoNotificationShown2, promoOnDashboardSuppressed and
 * scanExecuted each block isPromoDue. The activation handler submits the code CONNECTEDHOME30, and
 * the result handler tracks success for that code.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ConnectedHomePromoFeature extends AbstractFeatureHandler implements ComponentProvider4 {

    /**
     * Time after install before the promotion may be offered.
     */
    private static final long SHOW_AFTER = 7 * 24 * 60 * 60 * 1000;

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
    private void onActivationResult(ModuleResult tj) {
        // Other module results, and results for this name with a nonzero code, are ignored.
        if ("CONNECTEDHOME30".equals(tj.getName()) && tj.getResult().getResultCode() == 0) {
            getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.CONNECTED_HOME_PROMO_ACTIVATED);
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        showPromoIfEligible();
    }

    public final void showPromoIfEligible() {
        if (isPromoDue()) {
            // Premium is checked first, so a premium license that qualifies never reaches the free
            // branch.
            if (isPremiumPromoDue()) {
                getViewModel2(SettingsStorage.class).isDone(ProtectionSettings.configValueSettingB);
                // While this flag stays set, isPromoDue returns false, so later calls skip both
                // branches.
                getViewModel2(PropertyStoreAdapter.class).put(ConnectedHomeSettings.promoNotificationShown2, true);
                getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.CONNECTED_HOME_PREMIUM_PROMO_AVAILABLE);
            } else if (isFreePromoDue()) {
                getViewModel2(SettingsStorage.class).isDone(ProtectionSettings.configValueSettingA);
                getViewModel2(PropertyStoreAdapter.class).put(ConnectedHomeSettings.promoNotificationShown2, true);
                getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.CONNECTED_HOME_FREE_PROMO_AVAILABLE);
            }
        }
    }

    @Handler(declaredIn = PromoEvents.class, key = "${1148}")
    public void markPromoSeen() {
        // Setting this flag makes isPromoDue false, so the dashboard flow stops offering the
        // promo.
        getViewModel2(PropertyStoreAdapter.class).put(ConnectedHomeSettings.promoOnDashboardSuppressed, Boolean.TRUE);
    }

    public boolean isPromoDue() {
        // The comparison is strict. SHOW_AFTER is 604,800,000 ms, so with an install date of 0 the
        // promo is due at time 604,800,001 but not at 604,800,000.
        final boolean promoTimeReached = getViewModel2(TimeProvider.class).getCurrentTime() - getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.installDate) > SHOW_AFTER;
        return isEnabled() && promoTimeReached && !getViewModel2(PropertyStoreAdapter.class).get(ConnectedHomeSettings.promoOnDashboardSuppressed) && !getViewModel2(PropertyStoreAdapter.class).get(ConnectedHomeSettings.promoNotificationShown2);
    }

    /**
     * @return true if the promo code list is known and the Connected Home code is not among the applied codes
     */
    public final boolean hasActivationCode() {
        // A null result leaves hasPromoCode false. The DEFAULT_PROMO instance is matched by
        // reference and skips the scan, so it yields true.
        PromoCodeInfo mockPromos = getViewModel2(SettingsStorage.class).enqueue(SettingKeys3.configPromoCodeKey).getResult();
        boolean hasPromoCode = mockPromos != null;

        if (mockPromos != null && PromoCodeInfo.DEFAULT_PROMO != mockPromos) {
            for (PromoCodeInfo.AppliedPromoCode code : mockPromos.getAppliedCodes()) {
                if ("CONNECTEDHOME30".equals(code.getValue())) {
                    hasPromoCode = false;
                    break;
                }
            }
        }

        return hasPromoCode;
    }

    public boolean isFreePromoDue() {
        final LicenseState2 licenseState = getViewModel2(LicenseState2.class);
        // one week after the license time
        final boolean nagScreenExpired = licenseState.isFreeLicense() && licenseState.getRemainingTime() + 604800000L < getViewModel2(TimeProvider.class).getCurrentTime();
        // Worked case: a free license with remaining time 1,000 gives true at current time
        // 604,801,001, because 1,000 + 604,800,000 is less than that.
        return nagScreenExpired && isFreePromoEligible();
    }

    public boolean isPremiumPromoDue() {
        final LicenseState2 licenseState = getViewModel2(LicenseState2.class);
        return licenseState.isPremiumLicense()
                && !licenseState.isNetworkSafe();
    }

    public final boolean isFreePromoEligible() {
        // Boolean.TRUE.equals treats a null or false result the same, so an unknown setting blocks
        // the free promo.
        boolean activePromoExtension = Boolean.TRUE.equals(getViewModel2(SettingsStorage.class).enqueue(SettingKeys3.configBoolSeventhKey).getResult());

        return activePromoExtension && hasActivationCode();
    }

    @Handler(declaredIn = PromoEvents.class, key = "${1147}")
    public void activateConnectedHome() {
        // The same code string goes both into the event's holder and into setPromoCode.
        final ActivationEvent activationEvent = new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, new StringHolder("CONNECTEDHOME30"));
        activationEvent.setPromoCode("CONNECTEDHOME30");
        getViewModel2(SettingsStorage.class).enqueueBridged(LicenseActivationTypes.AUTOMATIC_ACTIVATION, PreferenceKeys.sectionKey, activationEvent);
    }

    public boolean isEnabled() {
        // The promo counts as enabled only while scanExecuted is false.
        return !getViewModel2(PropertyStoreAdapter.class).get(ConnectedHomeSettings.scanExecuted);
    }

}
