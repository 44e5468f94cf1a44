package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for this seat's own promo code and how it was used: times used, the most uses
 * that earn a bonus, the offer's length in days and the codes applied to this seat.
 */
public class PromoCodeRequest extends BaseRequest<PromoCodeInfo> {

    public PromoCodeRequest(BaseRequest.RequestOptions<PromoCodeInfo> listener) {
        super(listener, SettingsAccess2.getValue(AppSettings2.ecpSeatId));
    }

    @Override
    public String getRequestName() {
        return "get-promo-code";
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // PromoCodeManager asks again on its own schedule.
        return RetryPolicy.DO_NOT_RETRY;
    }

    /**
     * The answer holds the fields under PromoCodeInfo's own names; applied codes come one element
     * each, in PromoCodeInfo's stored "code;value" form (a bare value is a referral code).
     */
    @Override
    public void parseResponse(VersionedPolicy response, DataStore document) {
        PromoCodeInfo defaults = PromoCodeInfo.DEFAULT_PROMO;
        PromoCodeInfo info = new PromoCodeInfo(
                StringUtils2.nullToEmpty(response.getChild(defaults.promoCodeKey).getValue()),
                StringUtils2.parseInt(response.getChild(defaults.usedKey).getValue(), 0),
                StringUtils2.parseInt(response.getChild(defaults.maxKey).getValue(), defaults.getMaxUses()),
                StringUtils2.parseInt(response.getChild(defaults.offerInDaysKey).getValue(), defaults.getOfferInDays()));
        List<PromoCodeInfo.AppliedPromoCode> appliedCodes = new ArrayList<>();
        for (ContentNode applied : response.getChild(defaults.appliedCodesKey).getChildren()) {
            PromoCodeInfo.AppliedPromoCode code = PromoCodeInfo.AppliedPromoCode.fromString(applied.getValue());
            if (code != null) {
                appliedCodes.add(code);
            }
        }
        info.setAppliedCodes(appliedCodes);
        setResult(new SuccessResult<>(info));
    }
}
