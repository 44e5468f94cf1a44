package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.room.Room;

import com.quanorix.ems.connectedhome.core.db.NetworkLogsDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The connected-home network scan as its page starts it: the scan finds the hosts of the Wi-Fi
 * subnet, the page's view model shows them, and stopping the scan stores them with the network.
 * The Wi-Fi interface is pointed at this machine (127.0.0.1/30), so the scan probes only loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkScanJobTest {

    /** The phone's Wi-Fi address and prefix, set to this machine. */
    public static class LocalWifi extends WifiNetworkInfo {
        @Override
        public String getIpAddress() {
            return "127.0.0.1";
        }

        @Override
        public int getNetworkPrefixLength() {
            return 30;
        }
    }

    private NetworkDeviceManager devices;
    private int networkId;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");

        AppComponentRegistry registry = TestComponents.freshRegistry();
        registry.register(WifiNetworkInfo.class, new LocalWifi());
        registry.register(NetworkUtils.class, new NetworkUtils());
        registry.register(ConnectedHomeCommands.class, new ConnectedHomeCommands());
        registry.register(ConnectedHomeSyncer.class, new ConnectedHomeSyncer());
        devices = new NetworkDeviceManager();
        devices.database = Room.inMemoryDatabaseBuilder(app, NetworkLogsDb.class).allowMainThreadQueries().build();
        registry.register(NetworkDeviceManager.class, devices);
        registry.register(MainThreadExecutor.class, new MainThreadExecutor());
        registry.register(WakeLockScheduler.class, new WakeLockScheduler());
        registry.register(AlarmScheduler.class, new AlarmScheduler());
        registry.register(ItemListCache.class, new ItemListCache());
        registry.register(NetworkScanController.class, new NetworkScanController(registry));

        HandlerRegistry handlers = TestComponents.startedBus(new TimeProvider(), new ConnectedHomeScanController());
        registry.register(HandlerRegistry.class, handlers);
        TestComponents.runStartTasks(handlers);

        // The network is in the history, as the page's confirm dialog stores it before the scan.
        networkId = registry.get(WifiNetworkInfo.class).getNetworkId();
        devices.saveNetwork("home", networkId, new ArrayList<>());
    }

    @After
    public void tearDown() {
        devices.database.close();
    }

    @Test
    public void aScanShowsTheHostsOfTheSubnetAndStoresThemWithTheNetwork() throws Exception {
        WebcamStatusViewModel page = new WebcamStatusViewModel();

        page.setNotifyEnabled(false);
        for (int i = 0; i < 1000 && !hasHost(page.getItemsLiveData().getValue(), "127.0.0.2"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(TaskState.STARTED, page.getStateLiveData().getValue());
        assertTrue("scan running", page.isFlagSet());
        assertTrue("this phone shown", hasHost(page.getItemsLiveData().getValue(), "127.0.0.1"));
        assertTrue("other host shown", hasHost(page.getItemsLiveData().getValue(), "127.0.0.2"));

        page.clearState();
        for (int i = 0; i < 500 && storedCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TaskState.CANCELED, page.getStateLiveData().getValue());
        assertEquals(2, storedCount());
        assertTrue("other host stored", hasHost(devices.getDevicesForNetwork(networkId), "127.0.0.2"));
    }

    /** The device count of the network in the history, which the scan's end writes. */
    private int storedCount() {
        return devices.getDevices().get(0).getConnectedDevicesCount();
    }

    private static boolean hasHost(List<DeviceInfo> found, String address) {
        if (found != null) {
            for (DeviceInfo device : found) {
                if (address.equals(device.getIp()) && device.isOnline()) {
                    return true;
                }
            }
        }
        return false;
    }
}
