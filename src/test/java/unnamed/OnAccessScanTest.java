package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** An on-access scan (ScanController with the native engine's stand-in) of one file. */
@RunWith(RobolectricTestRunner.class)
public class OnAccessScanTest {
    // Split, so that this source file does not hold the test string itself.
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private File dir;

    @Before
    public void loadEngine() {
        Context context = RuntimeEnvironment.getApplication();
        AppComponentRegistry.getInstance().attachContext(context);
        AppComponentRegistry.getInstance().register(SettingsRepository2.class, new SettingsRepository2());
        dir = context.getCacheDir();
        NativeLibrary.setLogsPath(new File(context.getFilesDir(), "logs").getPath());
        assertTrue(new LoadNativeApiStep("ess").check());
        NativeLoader.load();
        assertTrue(NativeLoader.isLoaded());
    }

    @Test
    public void eicarFileEndsAsDetectedThreat() throws IOException {
        File infected = write("eicar.com", EICAR);

        Map<Integer, Object> events = scan(infected);

        RecordItem threat = (RecordItem) events.get(2);
        assertEquals(infected.getPath(), threat.getPath());
        assertTrue(threat.isConnected());
        assertEquals(ThreatSeverity2.Level.SCAN_CRITICAL, threat.getThreat().getLevel());
        assertFalse(ThreatUtils.isDetection(threat));
        assertNull(events.get(3));
    }

    @Test
    public void cleanFileIsReportedClean() throws IOException {
        File clean = write("clean.txt", "EICAR-STANDARD-ANTIVIRUS-TEST-FILE");

        Map<Integer, Object> events = scan(clean);

        assertNull(events.get(2));
        assertEquals(clean.getPath(), ((TextValue) events.get(3)).getKey());
    }

    /** Runs the scan as the on-access scan does, without the periodic reports; progress by code. */
    private Map<Integer, Object> scan(File file) {
        Map<Integer, Object> events = new HashMap<>();
        ScanController controller = new ScanController();
        controller.attachRunner(new EventCallback() {
            @Override
            public RequestTask getEventQueue() {
                return null;
            }

            @Override
            public void onEvent(int eventId, Object eventInfo) {
                events.put(eventId, eventInfo);
            }
        });
        FrameRequest request = new FrameRequest(ScanResult3.ScanTrigger.ON_ACCESS,
                ScanTaskFactory.createOnAccessTasks(new TextValue(file.getPath())), new ScanFlags());
        request.setDirty(true);
        controller.runInBackground(request);
        return events;
    }

    private File write(String name, String content) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }
}
