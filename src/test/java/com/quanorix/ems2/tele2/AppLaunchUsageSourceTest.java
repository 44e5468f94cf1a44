package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppPackage;
import unnamed.EventBus3;
import unnamed.ItemEventListener;
import unnamed.PreferenceKeys2;
import unnamed.LowercaseKeyValue;
import unnamed.ScanCallback;
import unnamed.ServiceLocator2;

/**
 * On current devices (API 21+, the app's minimum) an app start is seen through the usage access
 * events: in the app's full mode the foreground coordinator takes the usage access monitor as its
 * source, and the watchers of the package (the app lock, banking) hear that the app came up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AppLaunchUsageSourceTest {

    @Test
    public void aWatchedAppThatComesUpIsReportedFromTheUsageEvents() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.bank")
                        .setTimeStamp(System.currentTimeMillis() - 1000)
                        .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());

        // The installed user apps as the coordinator takes them (${1547}, its name = the package),
        // as AppListManager posts them (AppEvents.appsRefreshedEvent: flag bit 2, installed).
        AppPackage bank = new AppPackage("com.example.bank", "Bank", "");
        bank.setName("com.example.bank");
        EventBus3.executeWithParams(PreferenceKeys2.LIST_SETTING_3, Collections.singletonList(bank));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> cameUp = new ArrayList<>();
        ScanCallback packageWatch = ServiceLocator2.getManager(ScanCallback.class);
        ItemEventListener watcher = new ItemEventListener() {
            @Override
            public void onItemRemoved(LowercaseKeyValue item) {
                cameUp.add(item.getKey());
            }

            @Override
            public void onItemSelected(LowercaseKeyValue item) {
            }

            @Override
            public void onItemUpdated(LowercaseKeyValue item) {
            }

            @Override
            public void onItemsChanged(List<LowercaseKeyValue> items) {
            }
        };
        packageWatch.onKeysUpdated(Collections.singletonList("com.example.bank"), watcher);

        // The monitor reads the events on its own thread and hands them to the main thread.
        for (int i = 0; i < 50 && cameUp.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        packageWatch.onSelected(watcher);
        assertEquals(Collections.singletonList("com.example.bank"), cameUp);
    }
}
