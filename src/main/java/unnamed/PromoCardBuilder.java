/*
 * Fluent builder for the promo menu card. Each use method sets the icon, title and message for one
 * variant and returns this, so later calls overwrite earlier ones. getComponent turns the current
 * fields into a MenuItemModel whose checked state is trialFlag.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class PromoCardBuilder implements ComponentProvider2 {
    public int iconRes;
    public int titleRes;
    public CharSequence message;
    /**
     * Set to true only by useTrialWithFlag. No method resets it, so it stays true for any variant
     * later chosen on the same builder.
     */
    public boolean trialFlag;

    @Override
    public MenuItemModel getComponent() {
        MenuItemModel menuItemModel = new MenuItemModel(iconRes, titleRes, message);
        menuItemModel.setChecked(trialFlag);
        return menuItemModel;
    }

    public PromoCardBuilder usePremiumBanner() {
        iconRes = R.drawable.premium_new_premium;
        titleRes = R.string.startup_wizard_thank_you_for_installing;
        message = ResourceHelper.getHtml(R.string.license_buy_premium_to_enjoy);
        return this;
    }

    public PromoCardBuilder usePremiumMany() {
        iconRes = R.drawable.premium_new_many;
        titleRes = R.string.startup_wizard_thank_you_for_installing;
        message = ResourceHelper.getHtml(R.string.startup_wizard_enjoy_your_premium_gp);
        return this;
    }

    public PromoCardBuilder useTrialWithFlag() {
        iconRes = R.drawable.premium_new_premium;
        titleRes = R.string.startup_wizard_thank_you_for_installing;
        message = ResourceHelper.getHtml(R.string.license_buy_premium_to_enjoy);
        trialFlag = true;
        return this;
    }

    public PromoCardBuilder useReferral(boolean afterTrial) {
        // Uses -2 as the icon value instead of a drawable resource id.
        iconRes = -2;
        titleRes = R.string.startup_wizard_thank_you_for_installing;
        // afterTrial picks the plain referral-with-trial string, and otherwise the month plural at
        // quantity 1; both are plain text, unlike the HTML messages of the other variants.
        if (afterTrial) {
            message = ResourceHelper.getString2(R.string.startup_wizard_referral_code_with_trial);
        } else {
            message = ResourceHelper.getPluralText(R.plurals.promo_code_month_of_free, 1);
        }

        return this;
    }

    public PromoCardBuilder useEnjoyPremium() {
        iconRes = R.drawable.premium_new_premium;
        titleRes = R.string.startup_wizard_thank_you_for_installing;
        message = ResourceHelper.getHtml(R.string.startup_wizard_enjoy_your_premium);
        return this;
    }

    public PromoCardBuilder useTrialLicense() {
        iconRes = R.drawable.premium_new_premium;
        titleRes = R.string.startup_wizard_thank_you_and_enjoy;
        message = ResourceHelper.getHtml(R.string.startup_wizard_trial_license);
        return this;
    }

}
