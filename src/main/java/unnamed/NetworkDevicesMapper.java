/*
 * Converts network log records into list items for display. It copies the name, id and report
 * time, and replaces the connected-device count with localized summary text.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps {@link NetworkLogItem} to {@link NetworkDeviceItem}.
 */
public class NetworkDevicesMapper {

    /**
     * Maps a NetworkLogItem to a NetworkDeviceItem.
     */
    public static NetworkDeviceItem toListItem(NetworkLogItem networkLogItem) {
        int deviceCount = networkLogItem.getConnectedDevicesCount();

        NetworkDeviceItem networkDevicesItem = new NetworkDeviceItem();
        networkDevicesItem.setName(networkLogItem.getNetworkName());
        networkDevicesItem.setNetworkId(networkLogItem.getNetworkId());
        String summary;
        // A count above zero picks the plural form for that number, for example "2 devices". Zero
        // or a negative count uses the fixed no-devices string.
        if(deviceCount > 0) {
            summary = ResourceHelper.getQuantityString2(R.plurals.network_devices, deviceCount);
        } else {
            summary  = ResourceHelper.getString2(R.string.no_network_devices);
        }
        networkDevicesItem.setDeviceCount(summary);
        networkDevicesItem.setTimestamp(networkLogItem.getReportCreated());
        return networkDevicesItem;
    }

    /**
     * Maps a list of NetworkLogItem to a list of NetworkDeviceItem, or returns null for a null list.
     */
    public static List<NetworkDeviceItem> toListItems(List<NetworkLogItem> networkDeviceLogList) {
        // A null input gives null rather than an empty list. An empty input gives a new empty
        // list, and the output keeps the input order.
        if (networkDeviceLogList != null) {
            List<NetworkDeviceItem> result = new ArrayList<>();
            for (NetworkLogItem networkDeviceLog : networkDeviceLogList) {
                result.add(toListItem(networkDeviceLog));
            }
            return result;
        } else {
            return null;
        }
    }
}
