package unnamed;

import android.text.TextUtils;

/**
 * View model of the uninstall page: uninstalls the app, and tells whether the user has a referral
 * code to share before leaving.
 */
public class UninstallViewModel extends RecoveryController {

    /**
     * The cached promo code configuration, the one {@link PromoCodeViewModel#getPromoConfig()}
     * reads; null before any was downloaded.
     */
    public PromoCodeInfo getPromoCodeInfo() {
        return getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configPromoCodeKey).getResult();
    }

    /**
     * True when the configuration holds a referral code of the user.
     */
    public boolean hasReferralProgram() {
        PromoCodeInfo info = getPromoCodeInfo();
        return info != null && !TextUtils.isEmpty(info.getPromoCode());
    }
}
