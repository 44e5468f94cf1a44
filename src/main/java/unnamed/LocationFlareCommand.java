/*
 * Portal event of type LAST_SIGNAL_FLARE whose payload is the device location as latitude,
 * longitude and accuracy joined by semicolons.
 */
package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;

public class LocationFlareCommand extends PortalEvent {
    public LocationFlareCommand(BaseRequest.RequestOptions options, DeviceLocation deviceLocation) {
        super(options, DeviceEvent.LAST_SIGNAL_FLARE, formatLocation(deviceLocation));
    }

    public static String formatLocation(DeviceLocation deviceLocation) {
        return StringUtils2.formatWith(false, "%s;%s;%s", deviceLocation.getLatitude(), deviceLocation.getLongitude(), deviceLocation.getAccuracy());
    }
}
