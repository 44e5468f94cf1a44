/*
 * Tracks one promo code state and the referral flow around it. onPrepare loads the stored state
 * and the availability flag. refreshPromo fetches a new state at most once per interval, and its
 * callbacks feed setPromoState and finishRefresh, which persist the state, award referral bonus
 * days and publish PROMO_CODE_CONFIGURATION_DOWNLOADED. The referral path runs from an install
 * referrer or setReferralCode to onReferralCodeEntered, which confirms the code and schedules a
 * forced refresh. onRemoteConfigChanged recomputes whether promotions apply to the user's country.
 */
package unnamed;

import android.net.Uri;

import com.quanorix.framework.commands.Handler;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps the current promo code state, persists it in the stored settings (PropertyStoreAdapter)
 * and answers the promo events through its handlers.
 */
public class PromoCodeManager extends AbstractFeatureHandler {
    /**
     * Starts as DEFAULT_PROMO. onPrepare replaces it with the stored value, and setPromoState
     * replaces it with each new state, or with DEFAULT_PROMO when given null.
     */
    public PromoCodeInfo promoState = PromoCodeInfo.DEFAULT_PROMO;
    /**
     * Time of the last finished refresh, read from Clock.now. It starts at 0, so the first
     * unforced refresh passes the interval check once now exceeds 600000.
     */
    public long lastCheckTime;
    /**
     * Set just before a request is issued and cleared by finishRefresh on success or error, so at
     * most one PromoCodeRequest from this object is outstanding at a time.
     */
    public boolean refreshInProgress;
    /**
     * Referral code of the current activation attempt: empty until setReferralCode sets it, and
     * reset to empty by clearReferralCode.
     */
    public String referralCode = "";
    /**
     * Becomes true once onReferralCodeEntered confirms the code; nothing in this class sets it
     * back to false.
     */
    public boolean referralApplied;
    /**
     * Mirrors the stored promoCodeAllowed setting and is rewritten only when onRemoteConfigChanged
     * computes a different value.
     */
    public boolean promoAvailable;

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Loading both values from storage lets the query handlers answer before any refresh or
        // remote configuration arrives.
        promoState = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.currentPromoCode);
        promoAvailable = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.promoCodeAllowed).booleanValue();
        // A promo code in the install link arrives through onCampaignReceived.
        InstallReferrerReader.readOnce(getApplicationContext());
    }

    @Handler(declaredIn = EventKeys.class, key = "${1651}")
    public String getPromoUrl() {
        return "http://go.vendor.example/promo?c=" + promoState.getPromoCode();
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1655}")
    public String getReferralSource() {
        String referralSource;
        // The result is REFERRAL unless the referral code matches, ignoring case, the value of an
        // applied code; then that entry's code is returned, and the first match wins. Example:
        // referralCode abc and an entry with value ABC and code X1 give X1.
        if (!StringUtils2.isBlank(referralCode)) {
            referralSource = "REFERRAL";
            for (PromoCodeInfo.AppliedPromoCode appliedPromo :
                    promoState.getAppliedCodes()) {
                if (appliedPromo.getValue().equalsIgnoreCase(referralCode)) {
                    referralSource = appliedPromo.getCode();
                    break;
                }
            }
        } else {
            referralSource = "REFERRAL";
        }

        return referralSource;
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1649}")
    public PromoCodeInfo getPromoState() {
        return promoState;
    }

    /**
     * Runs only for a free license or a license whose info allows promotions. Interval example:
     * with lastCheckTime 1000000 and now 1500000, the sum 1600000 is not below now, so an unforced
     * call only reposts the current state.
     */
    @Handler(declaredIn = SettingKeys3.class, key = "${1654}")
    private void refreshPromo(boolean forced) {
        // unless forced, the promo state is requested at most once every ten minutes
        if ((getViewModel2(LicenseState2.class).isFreeLicense() || getViewModel2(LicenseState2.class).getLicenseInfo().allowsPromo())
                && (forced || lastCheckTime + 600000L < getViewModel2(Clock.class).now())) {
            // Without a seat id, nothing is sent and refreshInProgress stays false; the current
            // state is posted so that the waiting page still gets its answer.
            if (StringUtils2.isBlank(getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.ecpSeatId))) {
                getViewModel2(SettingsStorage.class).execute(PreferenceKeys2.PROMO_CODE_CONFIGURATION_DOWNLOADED, promoState);
                return;
            }

            // When a seat id is present and a request is already pending, a further call sends
            // nothing and posts nothing; the waiting caller is answered by the publish in
            // finishRefresh when the pending request ends.
            if (!refreshInProgress) {
                refreshInProgress = true;
                PromoCodeRequest request =
                        new PromoCodeRequest(
                                new BaseRequest.RequestOptions<PromoCodeInfo>() {
                                    @Override
                                    public void onSuccess(SuccessResult<PromoCodeInfo> response) {
                                        // The new state is set before finishRefresh, so the
                                        // PROMO_CODE_CONFIGURATION_DOWNLOADED it publishes carries the fresh data.
                                        setPromoState(response.getData());
                                        finishRefresh();
                                    }

                                    @Override
                                    public void onError(long errorCode) {
                                        // An error keeps the old promoState but still stamps
                                        // lastCheckTime, so an unforced retry waits for the next
                                        // interval.
                                        finishRefresh();
                                    }
                                });

                // Hands the request to ConfigFactory; completion arrives later through onSuccess
                // or onError above.
                ConfigFactory.saveSettings(request);
            }
        } else {
            // Licenses without promotions, and unforced calls inside the interval, get the current
            // state at once through execute.
            getViewModel2(SettingsStorage.class).execute(PreferenceKeys2.PROMO_CODE_CONFIGURATION_DOWNLOADED, promoState);
        }
    }

    @Handler(declaredIn = EventKeys.class, key = "${1650}")
    public void setPromoState(PromoCodeInfo promoInfo) {
        // Null clears the stored code, cancels PROMO_CODE_CHANGED and returns to DEFAULT_PROMO.
        if (promoInfo == null) {
            getViewModel2(PropertyStoreAdapter.class).reset(AppSettings2.currentPromoCode);
            getViewModel2(SettingsStorage.class).cancel(AppEvents.PROMO_CODE_CHANGED);
            promoState = PromoCodeInfo.DEFAULT_PROMO;
        } else {
            getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.currentPromoCode, promoInfo);
            // A changed code only cancels PROMO_CODE_CHANGED; bonus days are computed only when
            // the code stays the same.
            if (!promoInfo.getPromoCode().equals(promoState.getPromoCode())) {
                getViewModel2(SettingsStorage.class).cancel(AppEvents.PROMO_CODE_CHANGED);
            } else {
                // A bonus applies only when the use count grew while the number of applied codes
                // stayed equal, and the new count does not exceed maxUses.
                boolean hasNewReferrals =
                        promoInfo.getUsedCount() > promoState.getUsedCount()
                                && promoInfo.getAppliedCodes().size() == promoState.getAppliedCodes().size();
                if (hasNewReferrals && promoInfo.getUsedCount() <= promoInfo.getMaxUses()) {
                    int newReferrals = promoInfo.getUsedCount() - promoState.getUsedCount();
                    // Integer division gives whole 30-day blocks per new use, taken from the old
                    // state's offer. Example: uses going from 2 to 5 with offerInDays 90 give 3 *
                    // 3 = 9 days; with 45 they give 3 * 1 = 3; any offer below 30 gives 0.
                    int bonusDays = newReferrals * (promoState.getOfferInDays() / 30);
                    getViewModel2(SettingsStorage.class).publish(FeatureGroup.REFERRAL_BONUS, bonusDays);
                    showReferralMessages(bonusDays);
                }
            }

            // Replaced last, because the comparisons above need the previous counts and offer.
            promoState = promoInfo;
        }
    }

    @Handler(declaredIn = InstallReferrerEvents.class, key = "${823}")
    public void onCampaignReceived(ReferrerInfo referrer) {
        String params = referrer.getParams();
        try {
            // the referrer parameters are parsed as the query of a placeholder address
            Uri uri = Uri.parse("http://vendor.example?" + URLDecoder.decode(params, "utf-8"));
            if (uri.isHierarchical()) {
                String promoCode = uri.getQueryParameter("utm_promo_code");
                if (!StringUtils2.isBlank(promoCode)) {
                    applyPromoCode(promoCode);
                }
            }
        } catch (Exception e) {
            Logger3.logException(getClass(), "${683}", e, params);
        }
    }

    @Handler(declaredIn = EventKeys.class, key = "${1653}")
    public boolean isReferralApplied() {
        return referralApplied;
    }

    @Handler(declaredIn = EventKeys.class, key = "${1646}")
    public boolean isPromoEligible() {
        LicenseState2 licenseManager = getViewModel2(LicenseState2.class);
        License currentLicense = licenseManager.getCurrentLicense();
        // All four conditions must hold: promotions are allowed here, the current license is of
        // the expected type, the license is free or allows promotions, and the license is either
        // not selected or playing.
        return promoAvailable
                && licenseManager.isLicenseType(currentLicense)
                && (licenseManager.isFreeLicense() || licenseManager.getLicenseInfo().allowsPromo())
                && (!currentLicense.isSelected() || currentLicense.isPlaying());
    }

    @Handler(declaredIn = EventKeys.class, key = "${1647}")
    public boolean hasActivePromo() {
        if (isPromoEligible()) {
            return (promoState != null && !StringUtils2.isBlank(promoState.getPromoCode()));
        }

        return false;
    }

    @Handler(declaredIn = EventKeys.class, key = "${1648}")
    public boolean hasPendingPromo() {
        License currentLicense = getViewModel2(LicenseState2.class).getCurrentLicense();
        // Covers the license case that the last clause of isPromoEligible excludes: a selected
        // license that is not playing.
        if (promoAvailable && currentLicense.isSelected() && !currentLicense.isPlaying()) {
            return (promoState != null && !StringUtils2.isBlank(promoState.getPromoCode()));
        }

        return false;
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1656}")
    public void clearReferralCode() {
        referralCode = "";
    }

    @Handler(declaredIn = EventKeys.class, key = "${1652}")
    public void setReferralCode(String referralCode) {
        // A blank argument falls back to the code that applyPromoCode stored from the install
        // referrer. The local parameter is reassigned, and its value becomes the field even if it
        // is still blank.
        if (StringUtils2.isBlank(referralCode)) {
            referralCode = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.installationViaPromoCode);
        }

        this.referralCode = referralCode;
        ActivationEvent event = new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, new StringHolder(referralCode));
        event.setPromoCode(referralCode);
        event.setPromoActivation(true);
        // The activation event carries the code both in its StringHolder and as its promo code,
        // and is flagged as a promo activation.
        getViewModel2(SettingsStorage.class).enqueueBridged(LicenseActivationTypes.AUTOMATIC_ACTIVATION, PreferenceKeys.sectionKey, event);
    }

    public final void applyPromoCode(String promoCode) {
        // Blank codes neither overwrite the stored install code nor produce an analytics event.
        if (!StringUtils2.isBlank(promoCode)) {
            getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.installationViaPromoCode, promoCode);
            getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.PROMO_CODES_INSTALL_VIA_PROMO_CODE);
        }
    }

    private void retryRefresh() {
        refreshPromo(true);
    }

    public final void finishRefresh() {
        // The flag is cleared and the time stamped on both success and error, so the ten-minute
        // window restarts either way. The publish then sends whatever promoState holds.
        refreshInProgress = false;
        lastCheckTime = getViewModel2(Clock.class).now();

        getViewModel2(SettingsStorage.class).publish(PreferenceKeys2.PROMO_CODE_CONFIGURATION_DOWNLOADED, promoState);
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${1477}")
    public void onRefreshRequested() {
        // Forced, so the interval is skipped, but the license check, the seat id check and the
        // pending-request guard still apply.
        refreshPromo(true);
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${1481}")
    private void onReferralCodeEntered(ModuleResult result) {
        String code = result.getCode();
        // Only a zero result code with the same non-blank code as the last setReferralCode counts
        // as applied.
        if (result.getResult().getResultCode() == 0 && !StringUtils2.isBlank(code) && code.equals(referralCode)) {
            referralApplied = true;
            EventForwarder2 eventBus = getViewModel2(EventForwarder2.class);
            ListEntry event = new ListEntry(LogEventType.REFERRAL_CODE_APPLIED);
            event.setCount(1);
            eventBus.handleEvent(event);

            // schedule a follow-up refresh of the promo state
            getPresenter(AlarmScheduler.class)
                    .scheduleAction(() -> retryRefresh(),
                            30000L,
                            2,
                            CacheKeys.keyFor(PromoCodeManager.class, "GET"));
        }

        // Runs for every result, matched or not.
        getViewModel2(SettingsStorage.class).cancel(AppEvents.PROMO_CODE_CHANGED);
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "REMOTE_CONFIGURATION_RELOADED")
    private void onRemoteConfigChanged(PrefixedDataStore arg) {
        String promoMetadata = arg.getString("Promo_code");
        boolean newPromoAvailabilityState = isPromoForCountry(promoMetadata);

        // Storage is written only on a change, so repeated reloads with the same outcome leave
        // promoCodeAllowed untouched. A blank Promo_code value yields false, which switches
        // promotions off.
        if (promoAvailable != newPromoAvailabilityState) {
            promoAvailable = newPromoAvailabilityState;
            getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.promoCodeAllowed, promoAvailable);
        }
    }

    public final boolean isPromoForCountry(String promoMetaData) {
        boolean forCountry = false;
        try {
            if (!StringUtils2.isBlank(promoMetaData)) {
                JSONObject country = new JSONObject(promoMetaData);
                String promoType = country.optString("promo-type");
                // The countries list is split on commas without trimming and matched exactly
                // against the upper-cased user country. Example: promo-type exclude-countries with
                // countries DE,AT and user country de gives false. Any other promo-type, or none,
                // treats the list as an include list.
                List<String> countries = Arrays.asList(country.optString("countries").split(","));
                String currentCountry = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.userCountry);
                if ("exclude-countries".equals(promoType)) {
                    forCountry = !countries.contains(StringUtils2.toUpperCaseUs(currentCountry.toUpperCase()));
                } else {
                    forCountry = countries.contains(StringUtils2.toUpperCaseUs(currentCountry.toUpperCase()));
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing user country ends here, with the result left false.
            Logger3.logException(getClass(), "${684}", e);
        }

        return forCountry;
    }

    public final void showReferralMessages(int count) {
        // Tracks one analytics event per bonus day; a count of zero or less tracks nothing.
        for (int i = 0; i < count; i++) {
            getViewModel2(AnalyticsTracker.class).trackEventWithValue(AnalyticsEvent2.PROMO_CODES_APPLIED_REFERRAL_CODE, "Your code was applied");
        }
    }
}
