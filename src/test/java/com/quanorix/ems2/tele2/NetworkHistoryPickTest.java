package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.robolectric.Shadows.shadowOf;

import unnamed.ConnectedHomeFragment;
import unnamed.DeviceInfo;
import unnamed.DeviceListAdapter2;
import unnamed.GroupedItem;
import unnamed.Navigator;
import unnamed.NetworkDeviceManager;

/**
 * Connected home with two stored networks: a network picked in the history is the one the page
 * names, and only its devices show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class NetworkHistoryPickTest {

    @Test
    public void thePickedNetworkAloneIsShown() throws Exception {
        AppStartSetUp.activateLicense();
        store(101, "HomeNet", "AA:00:00:00:00:01", "AA:00:00:00:00:02");
        store(202, "Office", "BB:00:00:00:00:01", "BB:00:00:00:00:02", "BB:00:00:00:00:03");
        FragmentActivity activity = (FragmentActivity) AppStart.launchFromLauncher();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container))
                .openPage(new ConnectedHomeFragment());
        settle();

        pick(activity, "Office");
        assertEquals("Office", networkName(activity));
        assertEquals(Arrays.asList("BB:00:00:00:00:01", "BB:00:00:00:00:02", "BB:00:00:00:00:03"), devices(activity));

        pick(activity, "HomeNet");
        assertEquals("HomeNet", networkName(activity));
        assertEquals(Arrays.asList("AA:00:00:00:00:01", "AA:00:00:00:00:02"), devices(activity));
    }

    /** Stores a scanned network with its devices, as a scan's end does (off the main thread, as the app's db queue). */
    private static void store(int networkId, String name, String... macs) throws InterruptedException {
        List<DeviceInfo> devices = new ArrayList<>();
        for (String mac : macs) {
            devices.add(new DeviceInfo().setNetworkId(networkId).setMac(mac).setName(mac).setOnline(true));
        }
        Thread saving = new Thread(() -> new NetworkDeviceManager().saveNetwork(name, networkId, devices));
        saving.start();
        saving.join();
    }

    /** The indicator, the history, and a tap on the network's row. */
    private static void pick(FragmentActivity activity, String network) throws InterruptedException {
        activity.findViewById(R.id.network_indicator_action_pick).performClick();
        settle();
        RecyclerView history = activity.findViewById(R.id.network_scan_history_network_list);
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, 1080, 4000);
        for (int i = 0; i < history.getChildCount(); i++) {
            View row = history.getChildAt(i);
            if (network.equals(((TextView) row.findViewById(R.id.network_name)).getText().toString())) {
                row.performClick();
            }
        }
        settle();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            AppStart.idle();
        }
    }

    private static String networkName(FragmentActivity activity) {
        return ((TextView) activity.findViewById(R.id.network_indicator_network_name)).getText().toString();
    }

    /** The MAC addresses in the shown radar's two device lists. */
    private static List<String> devices(FragmentActivity activity) {
        TreeSet<String> macs = new TreeSet<>();
        for (int list : new int[] {R.id.network_radar_current_network_device_list, R.id.network_radar_past_network_device_list}) {
            for (GroupedItem item : ((DeviceListAdapter2) ((RecyclerView) activity.findViewById(list)).getAdapter()).getItemList()) {
                macs.add(item.getLabel());
            }
        }
        return new ArrayList<>(macs);
    }
}
