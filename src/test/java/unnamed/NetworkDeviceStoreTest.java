package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.quanorix.ems.connectedhome.core.common.entities.Category;
import com.quanorix.ems.connectedhome.core.db.NetworkLogsDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The connected-home store: a discovery round becomes the network's devices, kept across a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkDeviceStoreTest {

    private NetworkLogsDb database;

    @Before
    public void open() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NetworkLogsDb.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void discoveredHostsBecomeDevicesOfTheNetworkAndSurviveARestart() {
        Map<String, String> hosts = new LinkedHashMap<>();
        hosts.put("AA:AA:AA:AA:AA:01", "192.168.1.1");
        hosts.put("AA:AA:AA:AA:AA:05", "192.168.1.5");
        hosts.put("AA:AA:AA:AA:AA:09", "192.168.1.9");
        List<DeviceInfo> devices = new ConnectedHomeSyncer()
                .merge(7, new ArrayList<>(), hosts, "192.168.1.5", "192.168.1.1", 100L);

        NetworkDeviceManager store = store();
        store.saveNetwork("home", 7, devices);

        // A second round sees only the router: the others are kept, the router is seen again later.
        store.resetNetwork(7);
        List<DeviceInfo> round2 = new ConnectedHomeSyncer().merge(7, store.getDevicesForNetwork(7),
                Collections.singletonMap("AA:AA:AA:AA:AA:01", "192.168.1.1"), "192.168.1.5", "192.168.1.1", 200L);
        store.saveNetwork("home", 7, round2);

        NetworkDeviceManager restarted = store();
        assertEquals(1, restarted.getDevices().size());
        assertEquals(3, restarted.getDevices().get(0).getConnectedDevicesCount());
        DeviceInfo router = restarted.getOrCreateDevice(7, "AA:AA:AA:AA:AA:01");
        assertTrue(router.isMyRouter());
        assertTrue(router.isOnline());
        assertEquals(Category.ROUTER, router.getCategory());
        assertEquals(100L, router.getFirstSeen());
        assertEquals(200L, router.getLastSeen());
        DeviceInfo phone = restarted.getOrCreateDevice(7, "AA:AA:AA:AA:AA:05");
        assertTrue(phone.isMyDevice());
        assertFalse(phone.isOnline());
        assertEquals(DeviceInfo.TrustStatus.NEW, phone.getStatus());

        restarted.removeNetworks(Collections.singletonList(7));
        assertTrue(store().getDevicesForNetwork(7).isEmpty());
        assertTrue(restarted.getDevices().isEmpty());
    }

    private NetworkDeviceManager store() {
        NetworkDeviceManager store = new NetworkDeviceManager();
        store.database = database;
        return store;
    }
}
