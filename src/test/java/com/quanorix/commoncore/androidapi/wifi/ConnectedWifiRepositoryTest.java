package com.quanorix.commoncore.androidapi.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.WifiNetworkEntity;
import unnamed.WifiSecurityType;

/** The security type of a connected Wi-Fi network is stored and read back per SSID and BSSID. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectedWifiRepositoryTest {

    @After
    public void closeDatabase() {
        ConnectedWifiDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        ConnectedWifiDatabase.instance = null;
    }

    @Test
    public void savedSecurityTypeIsReadBackForItsNetwork() throws Exception {
        ConnectedWifiRepository repository = new ConnectedWifiRepository(RuntimeEnvironment.getApplication());
        repository.saveSecurityType("home", "aa:bb:cc:dd:ee:ff", WifiSecurityType.WEP);
        repository.saveSecurityType("cafe", "11:22:33:44:55:66", WifiSecurityType.OPEN);

        LiveData<WifiNetworkEntity> live = repository.getSecurityTypeLive("home", "aa:bb:cc:dd:ee:ff");
        AtomicReference<WifiNetworkEntity> seen = new AtomicReference<>();
        live.observeForever(seen::set);
        for (int i = 0; i < 200 && seen.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(seen.get());
        assertEquals(WifiSecurityType.WEP, WifiSecurityType.valueOf(seen.get().getSecurityType()));
    }
}
