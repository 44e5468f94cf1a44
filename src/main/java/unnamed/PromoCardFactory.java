/*
 * Builds promo tiles for the requested features by checking six feature types in a fixed order.
 * Tiles therefore always come out as banking protection, app lock, anti-theft, anti-phishing,
 * antivirus, then call filter, whatever the input order. Each tile holds the feature, an icon, a
 * label, a description and a newly created action object. Features outside these six are ignored,
 * a repeated feature still yields one tile, and an empty input yields an empty list.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps EMS {@link FeatureType} to tile
 */
public class PromoCardFactory {
    /**
     * Returns promo tiles for the given features.
     *
     * @param filteredFeatures features to create promo tiles for
     * @return promo tiles of the listed features
     */
    public static List<TileInfo> createPromoCards(List<FeatureType> filteredFeatures) {
        // A new mutable ArrayList is created on every call.
        List<TileInfo> tiles = new ArrayList<>();
        // Each check is a contains call on the input, so for example [CALL_FILTER, APPLOCK] still
        // gives the APPLOCK tile first.
        if (filteredFeatures.contains(FeatureType.BANKING_PROTECTION)) {
            tiles.add(new TileInfo(
                    FeatureType.BANKING_PROTECTION, R.drawable.ic_banking_protection, R.string.banking_protection_label, R.string.banking_protection_promo_card_description,
                    new BankingProtectionInstaller())
            );
        }

        if (filteredFeatures.contains(FeatureType.APPLOCK)) {
            tiles.add(new TileInfo(
                    FeatureType.APPLOCK, R.drawable.dashboard_applock, R.string.app_lock_feature, R.string.premium_promo_applock,
                    new AppLockPageOpener())
            );
        }

        if (filteredFeatures.contains(FeatureType.ANTITHEFT)) {
            tiles.add(new TileInfo(
                    FeatureType.ANTITHEFT, R.drawable.dashboard_antitheft, R.string.tile_antitheft, R.string.premium_promo_antitheft,
                    new FeatureRouter2())
            );
        }

        if (filteredFeatures.contains(FeatureType.ANTIPHISHING)) {
            tiles.add(new TileInfo(
                    FeatureType.ANTIPHISHING, R.drawable.dashboard_antiphishing_new, R.string.antiphishing_feature, R.string.premium_promo_antiphishing,
                    new CallFilterFeatureRegistrar())
            );
        }

        if (filteredFeatures.contains(FeatureType.ANTIVIRUS)) {
            // The antivirus tile promotes scheduled scanning, with the scheduled-scan icon and the
            // auto-scan text.
            tiles.add(new TileInfo(
                    FeatureType.ANTIVIRUS, R.drawable.icon_scheduledscan, R.string.antivirus_scheduled_scan, R.string.premium_promo_auto_scans,
                    new DefaultPayloadConfigurer())
            );
        }

        if (filteredFeatures.contains(FeatureType.CALL_FILTER)) {
            tiles.add(new TileInfo(
                    FeatureType.CALL_FILTER, R.drawable.menu_callfilter_new, R.string.call_filter, R.string.premium_promo_call_filter,
                    new FeatureComponent())
            );
        }

        return tiles;
    }
}
