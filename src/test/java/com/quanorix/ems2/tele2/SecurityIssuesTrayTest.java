package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.AntivirusJobsTest;
import unnamed.AntivirusSettingsPage;
import unnamed.AppSettings2;
import unnamed.EventBus3;
import unnamed.Navigator;
import unnamed.PreferenceKeys2;
import unnamed.SharedPrefsStorage;

/**
 * The tray at a start with open issues (real-time protection off, storage not granted): it keeps
 * the summary of the issues, and reads "Protection is running" once none is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = SecurityIssuesTrayTest.KeptData.class)
public class SecurityIssuesTrayTest {

    /** An installation with real-time protection switched off and its detection modules updated an hour ago. */
    public static class KeptData extends AntivirusJobsTest.RealtimeOffApplication {
        @Override
        public void onCreate() {
            new SharedPrefsStorage(PreferenceManager.getDefaultSharedPreferences(this)).putLong(
                    AppSettings2.updaterLastSuccessUpdateTime.getKey(), System.currentTimeMillis() - 3_600_000L);
            super.onCreate();
        }
    }

    /** The titles of the shown notifications after the given time has passed. */
    static String trayAfter(int ms) throws InterruptedException {
        for (int t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppStart.idle();
        }
        StringBuilder titles = new StringBuilder();
        for (StatusBarNotification shown : AppStart.notifications()) {
            titles.append(shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)).append(';');
        }
        return titles.toString();
    }

    @Test
    public void openIssuesKeepTheSummaryAndNoneShowsProtectionRunning() throws Exception {
        AppStartSetUp.activateLicense();
        Activity activity = AppStart.launchFromLauncher();
        for (int i = 0; i < 30; i++) {
            assertEquals("2 security issues;", trayAfter(100));
        }

        // Storage granted (the permission's result) and real-time protection switched on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_17, "android.permission.READ_EXTERNAL_STORAGE");
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container))
                .openPage(new AntivirusSettingsPage());
        AppStart.idle();
        activity.findViewById(R.id.menu_item_real_time_protection).performClick();
        assertEquals("Protection is running;", trayAfter(3000));
    }
}
