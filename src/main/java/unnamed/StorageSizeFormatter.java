/*
 * Turns a StorageSize into localized text: its value is formatted together with the label for its
 * unit, both taken from string resources.
 */
package unnamed;

public class StorageSizeFormatter {
    public static String formatStorageInfo(StorageSize size) {
        return ResourceHelper.getFormattedString(ResourceIds16.storageSizeFormat, size.getValue(), getUnitLabel(size.getUnit()));
    }

    public static String getUnitLabel(StorageSize.Unit unit) {
        int labelId;
        // Any unit other than kilobytes, megabytes or gigabytes gets the bytes label. A null unit
        // throws NullPointerException at the switch.
        switch (unit) {
            case KILOBYTES:
                labelId = ResourceIds16.unitKilobytes;
                break;
            case MEGABYTES:
                labelId = ResourceIds16.unitMegabytes;
                break;
            case GIGABYTES:
                labelId = ResourceIds16.unitGigabytes;
                break;
            default:
                labelId = ResourceIds16.unitBytes;
                break;
        }
        return ResourceHelper.getString(labelId);
    }

    public static String formatLabel(String value) {
        return ResourceHelper.getFormattedString(ResourceIds16.labelFormat, value);
    }
}
