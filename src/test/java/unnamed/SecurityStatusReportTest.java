package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * When the debug reports are collected, the security status plugin writes its text report of the
 * settings into the report folder, its sections in their order, with the problems it finds marked.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityStatusReportTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        ClassFinder.put(EntryRegistry.class, new EntryRegistry());
        HandlerRegistry bus = new HandlerRegistry();
        bus.markStarted();
        EventBus3.setBus(bus);
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void theReportListsTheSettingsAndMarksProblems() throws Exception {
        SettingsAccess2.putValue(AntivirusSettings2.realTimeProtection, false);
        // antiphishing on while the accessibility service is not connected
        SettingsAccess2.putValue(PrefKeys.antiphishingActive, true);
        File reports = temp.newFolder("reports");
        SecurityStatusReport report = new SecurityStatusReport();

        // What ModuleRegistry3.dispatchToAll(folder) asks of every plugin; the second run must not
        // repeat the sections.
        assertTrue(report.isLoggable(reports.getPath() + File.separator));
        assertTrue(report.isLoggable(reports.getPath() + File.separator));

        String text = new String(Files.readAllBytes(new File(reports, "SecurityStatusReport.txt").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(text.contains("Real time protection: false"));
        assertTrue(text.contains("!!! Problem: Accessibility"));
        int antivirus = text.indexOf("--------------Antivirus-------------------------");
        int antitheft = text.indexOf("--------------Antitheft-------------------------");
        int antiphishing = text.indexOf("--------------Antiphishing-------------------------");
        assertTrue(antivirus >= 0 && antivirus < antitheft && antitheft < antiphishing);
        assertEquals(antivirus, text.lastIndexOf("--------------Antivirus-------------------------"));
    }
}
