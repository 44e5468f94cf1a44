package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.EventBus3;
import unnamed.PreferenceKeys2;
import unnamed.RecordItem;
import unnamed.StatusViewModel;
import unnamed.ThreatsViewModel;
import unnamed.UnresolvedThreatsAfterDetailTest;
import unnamed.ValueConverters;

/**
 * Real-time protection off and two threats found by a scan: when the threats' entry changes as one
 * threat is removed, the tray keeps the summary; once the last is removed, the one issue left
 * shows its own entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = SecurityIssuesTrayTest.KeptData.class)
public class SecurityIssuesTrayChangeTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aChangedIssueKeepsTheSummaryAndTheLastOneShowsItsOwnEntry() throws Exception {
        UnresolvedThreatsAfterDetailTest.startWithTwoThreatFiles();
        EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_17, "android.permission.READ_EXTERNAL_STORAGE");
        new StatusViewModel().startScan();
        List<RecordItem> threats = EventBus3.createTask(ValueConverters.listOutput).getResult();
        for (int i = 0; i < 100 && threats.size() < 2; i++) {
            SecurityIssuesTrayTest.trayAfter(100);
            threats = EventBus3.createTask(ValueConverters.listOutput).getResult();
        }
        assertEquals("2 security issues;", SecurityIssuesTrayTest.trayAfter(3000));

        new ThreatsViewModel().removeThreats(threats.subList(0, 1));
        assertEquals("2 security issues;", SecurityIssuesTrayTest.trayAfter(3000));
        new ThreatsViewModel().removeThreats(threats.subList(1, 2));
        assertEquals("Real-time protection is disabled;", SecurityIssuesTrayTest.trayAfter(3000));
    }
}
