/*
 * Lazily created registry of six security status items, each tied to a CheckType and to id, text
 * and icon resources. Lookups scan the array in order, by CheckType or by status code, and return
 * the first match or null. getAllValueList hands the registry to ItemFilter.filterSelected.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class OptimizationItemRegistry implements EnumValueMapper {

    public static OptimizationItemRegistry instance;

    public final SecurityStatusItem[] items = {new SecurityStatusItem(CheckType.LOCATION_SERVICES, R.id.location_services, R.string.optimization_location_services, R.string.optimization_location_services_recommendation, R.string.optimization_audit_change_settings, R.drawable.icon_opti_location, 0), new SecurityStatusItem(CheckType.GPS_SATELLITES, R.id.gps_satellites, R.string.optimization_gps_satellites, R.string.optimization_gps_satellites_recommendation, R.string.optimization_audit_change_settings, R.drawable.icon_opti_gps, 0), new SecurityStatusItem(CheckType.SCREEN_LOCK, R.id.screen_lock, R.string.optimization_screen_lock, R.string.optimization_screen_lock_recommendation, R.string.optimization_audit_change_settings, R.drawable.icon_opti_lock, 0), new SecurityStatusItem(CheckType.MOBILE_DATA, R.id.mobile_data, R.string.optimization_mobile_data, R.string.optimization_mobile_data_recommendation, R.string.optimization_audit_change_settings, R.drawable.icon_opti_data, 0), new SecurityStatusItem(CheckType.GOOGLE_PLAY_SERVICES, R.id.google_play_services, R.string.optimization_google_play_services, R.string.optimization_google_play_services_recommendation, R.string.optimization_audit_change_settings, R.drawable.icon_opti_play, 0), new SecurityStatusItem(CheckType.EXTERNAL_SD_CARD, 0, R.string.antitheft_sd_card_wipe_menu_header, R.string.antitheft_sd_card_wipe_page_detail, R.string.common_allow, R.drawable.icon_opti_sd, 0)};

    /**
     * Created on the first call and reused afterwards.
     */
    public static OptimizationItemRegistry getInstance() {
        if (instance == null) {
            instance = new OptimizationItemRegistry();
        }
        return instance;
    }

    @Override
    public FeatureStateHost toItem(Enum e) {
        // Casts to CheckType, so passing another enum type throws ClassCastException.
        return findByType((CheckType) e);
    }

    public SecurityStatusItem findByType(CheckType type) {
        for (SecurityStatusItem item : getAllValues()) {
            // Matches on getCurrentState against the requested type; returns null when no item
            // matches.
            if (item.getCurrentState() == type) {
                return item;
            }
        }
        return null;
    }

    @Override
    public List getAllValueList() {
        return ItemFilter.filterSelected(this);
    }

    @Override
    public SecurityStatusItem fromId(int statusCode) {
        for (SecurityStatusItem item : getAllValues()) {
            // The first item whose status code equals the argument wins; returns null when none
            // matches.
            if (item.getStatusCode() == statusCode) {
                return item;
            }
        }
        return null;
    }

    @Override
    public SecurityStatusItem[] getAllValues() {
        // Returns the backing array itself, so any change a caller makes to it shows up in every
        // later lookup.
        return this.items;
    }

    @Override
    public CheckType parseName(String name) {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return CheckType.valueOf(name);
    }
}
