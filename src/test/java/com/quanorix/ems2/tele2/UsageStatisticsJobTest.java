package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import ecpserver.EcpServer;
import unnamed.AppSettings2;
import unnamed.DumpReport;
import unnamed.RequestDispatcher;
import unnamed.SharedPrefsStorage;
import unnamed.TestComponents;

/**
 * Usage statistics: with the user's consent (AppSettings2.analyticsStatsActive, as the consent step and
 * the settings switch store it), the start hands it to the report uploader, which sends the events that
 * wait in the report storage to the vendor's server (its stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UsageStatisticsJobTest.ConsentedApplication.class)
public class UsageStatisticsJobTest {

    /**
     * An installation whose user allowed usage statistics, with a wizard event of an earlier session in
     * the report storage (RequestDispatcher keeps events there while sending is off).
     */
    public static class ConsentedApplication extends AppStartSetUp.SetUpApplication {
        @Override
        public void onCreate() {
            new SharedPrefsStorage(PreferenceManager.getDefaultSharedPreferences(this))
                    .putBoolean(AppSettings2.analyticsStatsActive.getKey(), true);
            RequestDispatcher earlierSession = new RequestDispatcher();
            earlierSession.setAppId(getFilesDir() + File.separator + "analytics" + File.separator);
            earlierSession.sendRequest("Antitheft", "{\"eventId\":\"Antitheft_Step 1\"}", DumpReport.ReportType.EVENTS);
            super.onCreate();
        }
    }

    @Test
    public void withUsageStatisticsOnTheWaitingEventReachesTheServer() throws Exception {
        TestComponents.awaitAppStart();
        EcpServer server = EcpStandIn.shared();
        for (int i = 0; i < 100 && !received(server, "Antitheft_Step 1"); i++) {
            Thread.sleep(100);
            // An upload that failed is tried again a minute later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertTrue(received(server, "Antitheft_Step 1"));
    }

    private static boolean received(EcpServer server, String event) {
        synchronized (server.samples) {
            for (EcpServer.Sample sample : server.samples) {
                if (sample.content != null && new String(sample.content, StandardCharsets.UTF_8).contains(event)) {
                    return true;
                }
            }
        }
        return false;
    }
}
