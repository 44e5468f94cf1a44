/*
 * Builds ordered lists of feature cards, each an icon resource, a header and a description looked
 * up from the given Resources. Each call returns a new mutable list, and the order of the add
 * calls is the order of the cards.
 */
package unnamed;

import android.content.res.Resources;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

public class PremiumFeatureCards {

    /**
     * Always adds six cards in fixed order; when isEmsLight is true, the many-devices card is
     * appended as a seventh.
     */
    public static List<FeatureCard> premiumFeatureCards(final Resources resources, boolean isEmsLight) {
        List<FeatureCard> content = new ArrayList<>();
        content.add(new FeatureCard(
                R.drawable.premium_new_updates,
                resources.getString(R.string.premium_features_auto_updates_header),
                resources.getString(R.string.premium_features_auto_updates_description)));
        content.add(new FeatureCard(
                R.drawable.premium_new_antitheft,
                resources.getString(R.string.premium_features_antitheft_locate_device),
                resources.getString(R.string.premium_features_antitheft_description)));
        content.add(new FeatureCard(
                R.drawable.premium_new_antiphishing,
                resources.getString(R.string.premium_features_antiphishing_header),
                resources.getString(R.string.premium_features_antiphishing_description)));
        content.add(new FeatureCard(
                R.drawable.app_lock_feature,
                resources.getString(R.string.premium_features_app_lock_header),
                resources.getString(R.string.premium_features_app_lock_description)));
        content.add(new FeatureCard(
                R.drawable.featureicon_connectedhome,
                resources.getString(R.string.premium_features_connected_home_header),
                resources.getString(R.string.premium_features_connected_home_description)));
        content.add(new FeatureCard(
                R.drawable.banking_protection_feature_icon,
                resources.getString(R.string.banking_protection_feature_title),
                resources.getString(R.string.banking_protection_promo_card_description)));

        // Added last, so the first six cards keep the same positions whether or not the flag is
        // set.
        if (isEmsLight) {
            content.add(new FeatureCard(
                    R.drawable.premium_new_premium,
                    resources.getString(R.string.premium_features_many_devices_header),
                    resources.getString(R.string.premium_features_many_devices_description)));
        }
        return content;
    }

    /**
     * Returns five cards. Only the first varies: its description is extended with the license-sent
     * text built from the email.
     */
    public static List<FeatureCard> upgradePageCards(final Resources resources, final String email) {
        List<FeatureCard> content = new ArrayList<>();
        // The HTML string resource is turned into plain text and used as the format pattern, with
        // the email as its one argument.
        String licenseSentTo = String.format(
                ResourceHelper.getHtml(R.string.license_sent_to_mail).toString(), email);
        // The text is blank only when the formatted resource text is blank. In that case the first
        // card keeps its plain description.
        if (StringUtils2.isBlank(licenseSentTo)) {
            content.add(new FeatureCard(
                    R.drawable.upgrade_md_alldevices,
                    resources.getString(R.string.eis_page_first_header),
                    resources.getString(R.string.eis_page_first_description)));
        } else {
            // Joins the description and license text with one space: description "D" and text "L"
            // give "D L".
            content.add(new FeatureCard(
                    R.drawable.upgrade_md_alldevices,
                    resources.getString(R.string.eis_page_first_header),
                    String.format("%s %s", resources.getString(R.string.eis_page_first_description),
                            licenseSentTo)));
        }
        // The remaining four cards never change and follow in order, second to fifth.
        content.add(new FeatureCard(
                R.drawable.upgrade_md_award,
                resources.getString(R.string.eis_page_second_header),
                resources.getString(R.string.eis_page_second_description)));
        content.add(new FeatureCard(
                R.drawable.upgrade_md_defend,
                resources.getString(R.string.eis_page_third_header),
                resources.getString(R.string.eis_page_third_description)));
        content.add(new FeatureCard(
                R.drawable.upgrade_md_lostdevice,
                resources.getString(R.string.eis_page_forth_header),
                resources.getString(R.string.eis_page_forth_description)));
        content.add(new FeatureCard(
                R.drawable.upgrade_md_enjoydevices,
                resources.getString(R.string.eis_page_fifth_header),
                resources.getString(R.string.eis_page_fifth_description)));
        return content;
    }
}
