/*
 * Builds dashboard card descriptors, with one factory per FeatureType. Each factory sets a view
 * id, an action object, a title and an icon, and most also set an "off" image. createTile maps a
 * type to its factory. createTiles collects tiles in the caller's order up to a size cap.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;
import java.util.List;

public class DashboardTiles {

    /**
     * Every factory follows the same sequence: a builder keyed by the feature type, then the view
     * id, the object passed to withDescription, the title string, the icon and, where present, the
     * off image. build() returns the finished descriptor.
     */
    public static CardDescriptor createAntivirusTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.ANTIVIRUS);
        b.withIdResId(R.id.tile_antivirus);
        b.withDescription(new DefaultPayloadConfigurer());
        b.withTitleResId(R.string.tile_antivirus);
        b.withIconResId(R.drawable.dashboard_antivirus);
        b.withImageResId(R.drawable.dashboard_antivirus_off);
        return b.build();
    }

    /**
     * Each call returns a newly built descriptor, so asking twice for the same type gives two
     * separate objects.
     */
    public static CardDescriptor createTile(FeatureType featureType) {
        // This stays null for any FeatureType with no case below, and that null is returned to the
        // caller.
        CardDescriptor desc = null;
        // A null featureType makes the enum switch throw NullPointerException before any case is
        // checked.
        switch (featureType) {
            case ANTIVIRUS: desc = DashboardTiles.createAntivirusTile();
                break;
            case ANTITHEFT: desc = DashboardTiles.createAntitheftTile();
                break;
            case ANTIPHISHING: desc = DashboardTiles.createAntiphishingTile();
                break;
            case APPLOCK: desc = DashboardTiles.createAppLockTile();
                break;
            case CALL_FILTER: desc = DashboardTiles.createCallFilterTile();
                break;
            case BANKING_PROTECTION: desc = DashboardTiles.createBankingProtectionTile();
                break;
            case SECURITY_AUDIT: desc = DashboardTiles.createSecurityAuditTile();
                break;
            case SETTINGS: desc = DashboardTiles.createSettingsTile();
                break;
            case SECURITY_REPORT: desc = DashboardTiles.createSecurityReportTile();
                break;
            case ABOUT: desc = DashboardTiles.createAboutTile();
                break;
            case CONNECTED_HOME: desc = DashboardTiles.createConnectedHomeTile();
                break;
        }
        return desc;
    }

    /**
     * Types are taken in list order, and the loop stops once the list already holds size tiles.
     * Example: size 3 with five types gives tiles for the first three only. A size of 0 or less
     * gives an empty list. Duplicate types give duplicate tiles, and a type without a case still
     * adds a null entry that counts toward size.
     */
    public static List<CardDescriptor> createTiles(final int size, final List<FeatureType> neededTypes) {
        List<CardDescriptor> tiles = new LinkedList<>();
        for (FeatureType type : neededTypes) {
            // The check comes before the add, so the list can never grow past size.
            if (size <= tiles.size()) {
                break;
            }
            tiles.add(DashboardTiles.createTile(type));
        }
        return tiles;
    }

    public static CardDescriptor createAntitheftTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.ANTITHEFT);
        b.withIdResId(R.id.tile_antitheft);
        b.withDescription(new FeatureRouter2());
        b.withTitleResId(R.string.tile_antitheft);
        b.withIconResId(R.drawable.dashboard_antitheft);
        b.withImageResId(R.drawable.dashboard_antitheft_off);
        return b.build();
    }

    public static CardDescriptor createAntiphishingTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.ANTIPHISHING);
        b.withIdResId(R.id.tile_antiphishing);
        b.withDescription(new CallFilterFeatureRegistrar());
        b.withTitleResId(R.string.tile_antiphishing);
        b.withIconResId(R.drawable.dashboard_antiphishing_new);
        b.withImageResId(R.drawable.dashboard_antiphishing_new_off);
        return b.build();
    }

    public static CardDescriptor createAppLockTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.APPLOCK);
        b.withIdResId(R.id.tile_app_lock);
        b.withDescription(new AppLockPageOpener());
        b.withTitleResId(R.string.app_lock_feature);
        b.withIconResId(R.drawable.dashboard_applock);
        b.withImageResId(R.drawable.dashboard_applock_off);
        return b.build();
    }

    public static CardDescriptor createCallFilterTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.CALL_FILTER);
        b.withIdResId(R.id.tile_call_filter);
        b.withDescription(new FeatureComponent());
        b.withTitleResId(R.string.call_filter);
        b.withIconResId(R.drawable.dashboard_callfilter_new);
        b.withImageResId(R.drawable.dashboard_callfilter_new_off);
        return b.build();
    }

    public static CardDescriptor createBankingProtectionTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.BANKING_PROTECTION);
        b.withIdResId(R.id.tile_banking_protection);
        // The lambda receives the host and opens a new BankingProtectionPagesFragment on each
        // invocation, so no fragment instance is shared between clicks.
        b.withDescription(host -> host.openPage(new BankingProtectionPagesFragment()));
        b.withTitleResId(R.string.banking_protection_label);
        b.withIconResId(R.drawable.dashboard_payment);
        b.withImageResId(R.drawable.dashboard_payment_off);
        return b.build();
    }

    public static CardDescriptor createSecurityAuditTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.SECURITY_AUDIT);
        b.withIdResId(R.id.tile_security_audit);
        b.withDescription(new StartupScreenConfigurer());
        b.withTitleResId(R.string.tile_security_audit);
        b.withIconResId(R.drawable.dashboard_securityaudit);
        b.withImageResId(R.drawable.dashboard_securityaudit_off);
        return b.build();
    }

    /**
     * Settings has no withImageResId call, and neither do the security report and about tiles.
     * These three rely on whatever the builder keeps when no off image is given.
     */
    public static CardDescriptor createSettingsTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.SETTINGS);
        b.withIdResId(R.id.tile_settings);
        b.withDescription(host -> host.openPage(new SettingsMenuPage()));
        b.withTitleResId(R.string.tile_settings);
        b.withIconResId(R.drawable.dashboard_settings);
        return b.build();
    }

    public static CardDescriptor createSecurityReportTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.SECURITY_REPORT);
        b.withIdResId(R.id.security_report);
        // A new SecurityReportFragment is created through newInstance(false) each time the action
        // runs.
        b.withDescription(host -> host.openPage(SecurityReportFragment.newInstance(false)));
        b.withTitleResId(R.string.tile_security_report);
        b.withIconResId(R.drawable.dashboard_securityreport);
        return b.build();
    }

    public static CardDescriptor createAboutTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.ABOUT);
        b.withIdResId(R.id.tile_about);
        // The lambda parameter has a different name but plays the same role as host in the other
        // lambdas: it receives the page opener.
        b.withDescription(actionInfo -> actionInfo.openPage(new AboutFragment()));
        b.withTitleResId(R.string.tile_about);
        b.withIconResId(R.drawable.dashboard_info);
        return b.build();
    }

    public static CardDescriptor createConnectedHomeTile() {
        CardDescriptor.CardDescriptorBuilder b = new CardDescriptor.CardDescriptorBuilder(FeatureType.CONNECTED_HOME);
        b.withIdResId(R.id.tile_connected_home);
        b.withDescription(host -> host.openPage(new ConnectedHomeFragment()));
        b.withTitleResId(R.string.connected_home_feature);
        b.withIconResId(R.drawable.dashboard_connectedhome);
        b.withImageResId(R.drawable.dashboard_connectedhome_off);
        return b.build();
    }
}
