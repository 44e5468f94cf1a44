/*
 * Holds a promo code with its use counts, offer length and the codes already applied, and stores
 * them as settings. writeTo puts each field under its key and flattens the applied codes into
 * "code;value" strings. readFrom reads the fields back and parses each string with
 * AppliedPromoCode.fromString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PromoCodeInfo implements ObjectSettingType {
    /**
     * Fallback values: no uses yet, a limit of 12 and a 30-day offer.
     */
    public static final PromoCodeInfo DEFAULT_PROMO = new PromoCodeInfo("", 0, 12, 30);
    public String promoCodeKey = "promo_code";
    public String usedKey = "used";
    public String maxKey = "max";
    public String offerInDaysKey = "offer_in_days";
    public String appliedCodesKey = "applied_promo_codes";
    public String promoCode;
    public int usedCount;
    /**
     * These starting values hold for the no-argument constructor until readFrom overwrites them.
     */
    public int maxUses = 12;
    public int offerInDays = 30;
    public List<AppliedPromoCode> appliedCodes = new LinkedList();

    public List<AppliedPromoCode> getAppliedCodes() {
        return this.appliedCodes;
    }

    public int getMaxUses() {
        return this.maxUses;
    }

    public String getPromoCode() {
        return this.promoCode;
    }

    @Override
    public void writeTo(ProfileWriter writer) {
        SettingsStore profile = new SettingsStore();
        profile.putString(this.promoCodeKey, getPromoCode());
        profile.putInt(this.usedKey, getUsedCount());
        profile.putInt(this.maxKey, getMaxUses());
        profile.putInt(this.offerInDaysKey, getOfferInDays());
        // Each entry is written via toString, so a code "SPRING" with value "30" becomes
        // "SPRING;30".
        List<String> appliedPromoCodes = new ArrayList<>(this.appliedCodes.size());
        Iterator<AppliedPromoCode> iterator = this.appliedCodes.iterator();
        while (iterator.hasNext()) {
            appliedPromoCodes.add(iterator.next().toString());
        }
        profile.putStrings(this.appliedCodesKey, appliedPromoCodes);
        writer.writeSettings(profile);
    }

    @Override
    public void readFrom(ConfigProvider2 provider) {
        SettingsStore config = provider.getConfig();
        this.promoCode = config.getString(this.promoCodeKey);
        this.usedCount = config.getInt(this.usedKey);
        this.maxUses = config.getInt(this.maxKey);
        this.offerInDays = config.getInt(this.offerInDaysKey);
        List<String> appliedPromoCodes = config.getStrings(this.appliedCodesKey);
        Iterator<String> iterator = appliedPromoCodes.iterator();
        // Parsed entries are appended to whatever the list already holds. A blank string parses to
        // null and is added as null.
        while (iterator.hasNext()) {
            this.appliedCodes.add(PromoCodeInfo.AppliedPromoCode.fromString(iterator.next()));
        }

    }

    public int getOfferInDays() {
        return this.offerInDays;
    }

    public int getUsedCount() {
        return this.usedCount;
    }

    public void setAppliedCodes(List<AppliedPromoCode> appliedPromoCodes) {
        this.appliedCodes = appliedPromoCodes;
    }

    public PromoCodeInfo(String pc, int used, int max, int days) {
        this.promoCode = pc;
        this.usedCount = used;
        this.maxUses = max;
        this.offerInDays = days;
    }

    public PromoCodeInfo() {
    }

    /**
     * One applied code as a code and value pair, stored as "code;value".
     */
    public static final class AppliedPromoCode {
        public String code;

        public String value;

        public AppliedPromoCode(String c, String r) {
            this.code = c;
            this.value = r;
        }

        // Entries without a ";" separator are treated as referral codes
        public static AppliedPromoCode fromString(String promoCodeData) {
            AppliedPromoCode pc = null;
            if (!StringUtils2.isBlank(promoCodeData)) {
                if (promoCodeData.contains(";")) {
                    // Only the first two parts are used, so "A;B" gives code A and value B, and
                    // anything after a second ";" is dropped.
                    String[] ss = promoCodeData.split(";");
                    pc = new AppliedPromoCode(ss[0], ss[1]);
                } else {
                    // A plain "XYZ" becomes code REFERRAL with value XYZ. toString then writes it
                    // back as "REFERRAL;XYZ", so the next read takes the separator branch and
                    // gives the same result.
                    pc = new AppliedPromoCode("REFERRAL", promoCodeData);
                }
            }
            return pc;
        }

        public String getValue() {
            return value;
        }

        public String getCode() {
            return code;
        }

        @Override
        public String toString() {
            return code + ";" + value;
        }

    }

}
