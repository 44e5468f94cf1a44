package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import unnamed.AppComponentRegistry;
import unnamed.AppSettings2;
import unnamed.DumpCounter;
import unnamed.DumpReport;
import unnamed.EventBus3;
import unnamed.MinVersionConfig;
import unnamed.OptionSelectionPresenter;
import unnamed.ReportStorage;
import unnamed.RequestDispatcher;
import unnamed.SettingKeys3;
import unnamed.SettingsAccess2;
import unnamed.TestComponents;

/**
 * The daily statistics report: when the day changes (DateChangeMonitor, on its midnight alarm's
 * command), the report that goes to the report sender holds the reports of the modules' registered
 * jobs, among them the SETTINGS of DeviceInfoReport with the language chosen on the settings page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class DailyStatisticsReportTest {

    @Test
    public void theDayChangeReportNamesTheChosenLanguage() throws Exception {
        TestComponents.awaitAppStart();
        new OptionSelectionPresenter().submitOption("pt_BR");
        // The reporting mode that the vendor's reporting configuration turns daily statistics on with.
        AppComponentRegistry.getInstance().get(DumpCounter.class).setMode(MinVersionConfig.parse("{\"DailyStatisticsMinVersion\":0}"));
        // The last day reported is another one, and the midnight alarm's command runs the date check.
        SettingsAccess2.putValue(AppSettings2.lastReportedDay, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 28 + 1);

        EventBus3.submit(EventBus3.createTask(SettingKeys3.configLinkNinth));

        String reports = AppComponentRegistry.getInstance().get(RequestDispatcher.class).getAppId();
        List<File> statistics = ReportStorage.listReports(reports, DumpReport.ReportType.STATS);
        for (int i = 0; i < 50 && statistics.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            statistics = ReportStorage.listReports(reports, DumpReport.ReportType.STATS);
        }
        String report = new String(Files.readAllBytes(statistics.get(0).toPath()), StandardCharsets.UTF_8);
        JSONObject payload = new JSONObject(report.substring(report.indexOf("{\"deviceId\"")));
        assertEquals("pt_BR", payload.getJSONObject("data").getJSONObject("SETTINGS").getString("Application language"));
    }
}
