package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.AppPackage;
import unnamed.EventBus3;
import unnamed.EventSubscriber;
import unnamed.PreferenceKeys2;

/**
 * Broadcasts that the system sends only to receivers registered at run time, sent as the system
 * sends them, reach their interceptors in the started app, which post the app's events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class SystemBroadcastFiltersTest {

    public static class PostedEvents implements EventSubscriber {
        public final List<String> events = new ArrayList<>();

        @Handler(declaredIn = PreferenceKeys2.class, key = "${1515}")
        public void onConnectivity() {
            events.add("connectivity");
        }

        @Handler(declaredIn = PreferenceKeys2.class, key = "${1513}")
        public void onBatteryLow() {
            events.add("battery low");
        }

        @Handler(declaredIn = PreferenceKeys2.class, key = "${1562}")
        public void onSimState() {
            events.add("sim state");
        }

        @Handler(declaredIn = PreferenceKeys2.class, key = "${1519}")
        public void onAppAdded(AppPackage app) {
            events.add("added " + app.getPackageName());
        }
    }

    @Test
    public void connectivityBatterySimAndPackageBroadcastsReachTheirInterceptors() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        PostedEvents posted = new PostedEvents();
        EventBus3.registerListener(posted);
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);

        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.notes"))
                .putExtra(Intent.EXTRA_UID, 12345));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new HashSet<>(Arrays.asList("connectivity", "battery low", "sim state", "added org.example.notes")),
                new HashSet<>(posted.events));
    }
}
