/*
 * Builds the dashboard tile for one feature group and the benefit lines shown under it.
 * createFeatureTile picks the icon, off-state image, title, description and click handler from the
 * group's type code 0 to 7. It then copies the group's type, enabled and selected state onto the
 * tile and fills the tile's items through buildBenefits. buildBenefits turns each item with a
 * positive value into a span labelled by getBenefitStringRes. That lookup groups benefit codes in
 * hundreds per feature and returns 0 for codes it does not know.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class BenefitMapper
{
    /**
     * Returns a new LinkedList in the collection's iteration order, so an empty collection yields
     * an empty list. For example, an entry with type 401 and value 3 becomes a span of
     * benefits_antivirus_threats with 3. Type 401 with value 0 adds nothing, and neither does type
     * 800 with any value.
     */
    public static List<WidgetBounds.Span> buildBenefits(Collection<BenefitEntry> collection)
    {
        List<WidgetBounds.Span> benefits = new LinkedList<>();
        for(BenefitEntry next : collection)
        {
            if(next.getValue() > 0)
            {
                int benefitStringRes = getBenefitStringRes(next.getType());
                // 0 is getBenefitStringRes's result for an unmapped code, so such entries are
                // dropped rather than given an empty label.
                if(benefitStringRes != 0)
                {
                    benefits.add(new WidgetBounds.Span(benefitStringRes, next.getValue()));
                }
            }
        }
        return benefits;
    }

    /**
     * Returns null for any type code outside 0 to 7, and in that case the group's state and items
     * are never read, so callers must handle a null tile. Case 3 pairs the call-filter icon and
     * title with the antispam description, and case 7 uses the banking security-report
     * description.
     */
    public static WidgetBounds createFeatureTile(SortedItemGroup sortedItemGroup)
    {
        WidgetBounds featureInfo;
        switch(sortedItemGroup.getType())
        {
            case 0:
                featureInfo = new WidgetBounds(R.drawable.featureicon_antivirus, R.drawable.dashboard_antivirus_off, R.string.tile_antivirus, R.string.benefits_antivirus_description, new DefaultPayloadConfigurer());
                break;
            case 1:
                featureInfo = new WidgetBounds(R.drawable.featureicon_antitheft, R.drawable.dashboard_antitheft_off, R.string.tile_antitheft, R.string.benefits_antitheft_description, new FeatureRouter2());
                break;
            case 2:
                featureInfo = new WidgetBounds(R.drawable.featureicon_antiphishing, R.drawable.dashboard_antiphishing_new_off, R.string.tile_antiphishing, R.string.benefits_antiphishing_description, new CallFilterFeatureRegistrar());
                break;
            case 3:
                featureInfo = new WidgetBounds(R.drawable.featureicon_callfilter, R.drawable.dashboard_callfilter_new_off, R.string.call_filter, R.string.benefits_antispam_description, new FeatureComponent());
                break;
            case 4:
                featureInfo = new WidgetBounds(R.drawable.featureicon_securityaudit, R.drawable.dashboard_securityaudit_off, R.string.tile_security_audit, R.string.benefits_security_audit_description, new StartupScreenConfigurer());
                break;
            case 5:
                featureInfo = new WidgetBounds(R.drawable.featureicon_applock, R.drawable.dashboard_applock_off, R.string.app_lock_feature, R.string.app_lock_description, new AppLockPageOpener());
                break;
            case 6:
                // The connected-home click handler is a lambda rather than a handler class. Each
                // time it runs, it asks the object it receives to open a new
                // ConnectedHomeFragment.
                featureInfo = new WidgetBounds(R.drawable.featureicon_connectedhome, R.drawable.dashboard_connectedhome_off, R.string.connected_home_feature, R.string.benefits_connected_home_description, o -> {
                    o.openPage(new ConnectedHomeFragment());
                });
                break;
            case 7:
                featureInfo = new WidgetBounds(R.drawable.feature_banking_protection, R.drawable.dashboard_payment_off, R.string.banking_protection_label, R.string.banking_protection_security_report_description, new BankingProtectionInstaller());
                break;
            default:
                featureInfo = null;
                break;
        }
        if(featureInfo != null)
        {
            // The revision carries the group's type code, so a tile built from type 5 has revision
            // 5.
            featureInfo.setRevision(sortedItemGroup.getType());
            featureInfo.setVisible(sortedItemGroup.isEnabled());
            featureInfo.setSelected(sortedItemGroup.isSelected());
            // Benefits are rebuilt from the group's current items on every call; nothing is cached
            // between tiles.
            featureInfo.setItems(buildBenefits(sortedItemGroup.getItems()));
        }
        return featureInfo;
    }

    // Maps a benefit type code to its string resource, or 0 for unknown codes
    public static int getBenefitStringRes(int i)
    {
        // The nested switches behave as one flat lookup, because an inner switch runs only when
        // every enclosing one fell to default. For example, 402 misses 0 and 1, 200 and 201, 300,
        // and 301 and 302. It then matches in the 400 block and returns
        // benefits_antivirus_database_updates. Antivirus codes sit in two ranges, 0 to 1 and 400
        // to 404. Gaps such as 202, 303, 405, 703 or 800 reach the innermost default.
        switch(i)
        {
            case 0:
                return R.string.benefits_antivirus_installed_apps;
            case 1:
                return R.string.benefits_antivirus_updated;
            default:
                switch(i)
                {
                    case 200:
                        return R.string.benefits_antiphishing_websites;
                    case 201:
                        return R.string.benefits_antiphishing_threats;
                    default:
                        switch(i)
                        {
                            case 300:
                                return R.string.benefits_antispam_outgoing_calls;
                            default:
                                switch(i)
                                {
                                    case 301:
                                        return R.string.benefits_antispam_received_calls;
                                    case 302:
                                        return R.string.benefits_antispam_blocked_messages;
                                    default:
                                        switch(i)
                                        {
                                            case 400:
                                                return R.string.benefits_antivirus_scans;
                                            case 401:
                                                return R.string.benefits_antivirus_threats;
                                            case 402:
                                                return R.string.benefits_antivirus_database_updates;
                                            case 403:
                                                return R.string.benefits_antivirus_file_scans;
                                            case 404:
                                                return R.string.antivirus_detections_found;
                                            default:
                                                switch(i)
                                                {
                                                    case 500:
                                                        return R.string.benefits_security_audit_roaming;
                                                    case 501:
                                                        return R.string.benefits_security_audit_open_wifi;
                                                    default:
                                                        switch(i)
                                                        {
                                                            case 600:
                                                                return R.string.benefits_app_lock_protected;
                                                            case 601:
                                                                return R.string.benefits_app_lock_unlocked;
                                                            case 602:
                                                                return R.string.benefits_app_lock_unauthorized;
                                                            default:
                                                                switch(i)
                                                                {
                                                                    case 700:
                                                                        return R.string.benefits_connected_home_network_scans;
                                                                    case 701:
                                                                        return R.string.benefits_connected_home_devices_found;
                                                                    case 702:
                                                                        return R.string.benefits_connected_home_vulnerabilities_found;
                                                                    default:
                                                                        switch(i)
                                                                        {
                                                                            case 801:
                                                                                return R.string.banking_protection_security_report_safe_launches;
                                                                            case 802:
                                                                                return R.string.banking_protection_security_report_issues_found;
                                                                            case 803:
                                                                                return R.string.banking_protection_security_report_scans_performed;
                                                                            default:
                                                                                // Android never assigns 0 as a resource id, so 0 can
                                                                                // mean "no label" without colliding with a real
                                                                                // string.
                                                                                return 0;
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
    }
}
