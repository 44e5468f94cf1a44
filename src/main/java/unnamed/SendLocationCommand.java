/*
 * Request task that sends a GPS snapshot in the "antitheft" module under the "send-gps-snapshot"
 * request, API version "1". serialize writes each held location as a "gps" element with latitude,
 * longitude and accuracy, and stamps the request item with the location time.
 */
package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;

import java.util.LinkedList;
import java.util.List;

/**
 * Sends GPS snapshot.
 */
public class SendLocationCommand extends BaseVoidTask {
    /**
     * The constructor fills this with exactly the one location it is given.
     */
    public final List<DeviceLocation> locations;

    public SendLocationCommand(BaseRequest.RequestOptions<Void> options, DeviceLocation location) {
        super(options);

        locations = new LinkedList<>();
        locations.add(location);
    }

    /**
     * Incoming data is not restored here. The call only logs an error.
     */
    public void restore(ContentNode data) {
        Logger3.error(getClass(), "${911}",
                "${912}");
    }

    @Override
    public void serialize(DataStore store) {
        for (DeviceLocation dl : locations) {
            // Each location sets "datetime" on the same request item, so with several locations
            // the last one's time would remain.
            store.findItemById("send-gps-snapshot").setProperty("datetime", ParamsBuilder.toTimeString(dl.getTime())).attachTo(
                    new XmlElement("gps")
                            .setProperty("latitude", String.valueOf(dl.getLatitude()))
                            .setProperty("longitude", String.valueOf(dl.getLongitude()))
                            .setProperty("accuracy", String.valueOf(dl.getAccuracy()))
            );
        }
    }

    @Override
    public String getModuleName() {
        return "antitheft";
    }

    @Override
    public String getRequestName() {
        return "send-gps-snapshot";
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        return BaseRequest.RetryPolicy.RETRY_LAST_ONLY;
    }
}
