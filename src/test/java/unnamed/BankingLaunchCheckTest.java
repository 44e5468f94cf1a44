package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The banking check before a protected app is launched (ActivationController, BankingWizardFragment's
 * state machine): a check that found nothing ends it at once with 154 (launch); malware found opens
 * the antivirus page with the count and severity of the findings, whose "resolve" ends it with 152.
 */
@RunWith(RobolectricTestRunner.class)
public class BankingLaunchCheckTest {

    @Test
    public void cleanCheckLaunchesAndMalwareShowsTheResolvePage() {
        MessageBuilder.setSink(report -> { });

        List<String> pages = new ArrayList<>();
        List<Bundle> args = new ArrayList<>();
        List<StateEvent> results = new ArrayList<>();
        ActivationController clean = newMachine(pages, args, results);
        clean.start(extras());
        clean.handleEvent(154, new ThreatSummary("com.example.bank", "Bank", LaunchType.SAFE_LAUNCHER));
        assertEquals(List.of("SCAN"), pages);
        assertEquals("com.example.bank", args.get(0).getString("WIZARD_PACKAGE_NAME"));
        assertEquals(1, results.size());
        assertEquals(154, results.get(0).getCode());

        pages.clear();
        args.clear();
        results.clear();
        ActivationController infected = newMachine(pages, args, results);
        infected.start(extras());
        ThreatSummary found = new ThreatSummary("com.example.bank", "Bank", LaunchType.SAFE_LAUNCHER);
        found.setScanResult(2, ThreatSeverity2.Level.SCAN_CRITICAL);
        found.addThreats(ThreatType.VIRUS_CONTAMINATION_RISK);
        infected.handleEvent(-1, found);
        assertTrue(results.isEmpty());
        assertEquals(List.of("SCAN", "ANTIVIRUS"), pages);
        assertEquals(2, args.get(1).getInt("THREATS_COUNT"));
        assertTrue(args.get(1).getBoolean("THREATS_SEVERITY_CRITICAL"));
        infected.handleEvent(152, null);
        assertEquals(152, results.get(0).getCode());
    }

    private static ActivationController newMachine(List<String> pages, List<Bundle> args, List<StateEvent> results) {
        ActivationController machine = new ActivationController();
        machine.getSteps().observeForever(step -> {
            pages.add(step.getPageId());
            args.add(step.getArgs());
        });
        machine.getEvents().observeForever(results::add);
        return machine;
    }

    private static Bundle extras() {
        Bundle extras = new Bundle();
        extras.putString("WIZARD_PACKAGE_NAME", "com.example.bank");
        extras.putSerializable("WIZARD_SAFE_LAUNCH_TYPE", LaunchType.SAFE_LAUNCHER);
        return extras;
    }
}
