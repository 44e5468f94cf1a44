/*
 * Builds the list of known scan types on every call and looks up an entry by numeric id or by
 * name. Either lookup returns ItemType3.unknown when nothing matches. The list always starts with
 * a SlovakLocaleInfo entry. A PartnerAppModule is added only when remote config gives a non-empty
 * partnerPackage.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

public class ScanTypeRegistry {

    public static ItemType3 findScanTypeById(Long scanTypeId) {

        final List<ItemType3> allScanTypes = getAllScanTypes();

        ItemType3 scanType = ItemType3.unknown;
        for (ItemType3 possibleScanType : allScanTypes) {
            // Unboxes the id, so a null id throws a NullPointerException. The first match wins.
            if (scanTypeId.longValue() == possibleScanType.getId()) {
                scanType = possibleScanType;
                break;
            }
        }

        return scanType;
    }

    public static ItemType3 findScanTypeByName(String scanTypeName) {

        ItemType3 scanType = ItemType3.unknown;

        for (ItemType3 possibleScanType : getAllScanTypes()) {
            // Only ActionDescriptor entries have names, so other types are skipped and can never
            // be found by name.
            if (possibleScanType instanceof ActionDescriptor && ((ActionDescriptor) possibleScanType).getName().equals(scanTypeName)) {
                scanType = possibleScanType;
                break;
            }
        }

        return scanType;
    }

    /**
     * Get all scan type contained in registry
     * @return All scan types defined in regsitry
     */
    @NonNull
    public static List<ItemType3> getAllScanTypes() {
       // A fresh list on every call, so callers may change it, and config changes show up on the
       // next call.
       final List<ItemType3> allScanTypes = new LinkedList<>();
        allScanTypes.add(new SlovakLocaleInfo());
        // The partner app of this build, as the configuration names it (package and module id).
        SettingsReader config = RemoteConfig.getInstance().settings;
        String partnerPackage = config.getString("partnerPackage", "");
        if (!partnerPackage.isEmpty()) {
            // A missing partnerModuleId gives the module id 0.
            allScanTypes.add(new PartnerAppModule(partnerPackage, config.getLong("partnerModuleId", 0L)));
        }

        return allScanTypes;
    }

}
