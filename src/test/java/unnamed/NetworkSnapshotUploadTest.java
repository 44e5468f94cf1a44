package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network snapshot of a suspicious activity goes to the anti-theft portal with its name and value. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSnapshotUploadTest {

    @Test
    public void snapshotCommandCarriesNameValueAndTime() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        AppComponentRegistry.getInstance().register(AndroidVersion.class, new AndroidVersion());
        TimestampedEntry snapshot = new TimestampedEntry("wifi", "home-net");

        EcpCommand command = new SendNetworkSnapshotTask(null, snapshot).buildCommand();

        assertEquals("antitheft", command.getAttribute("module"));
        assertEquals(ParamsBuilder.toTimeString(snapshot.getCreatedAt()), command.getAttribute("datetime"));
        assertEquals("wifi", command.getChild("network").getChild("name").getValue());
        assertEquals("home-net", command.getChild("network").getChild("value").getValue());
    }
}
