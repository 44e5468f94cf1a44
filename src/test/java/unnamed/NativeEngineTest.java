package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Commands to the native engine (its stand-in, libess.LibEss) once the app has loaded it. */
@RunWith(RobolectricTestRunner.class)
public class NativeEngineTest {
    // Split, so that this source file does not hold the test string itself.
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    // The code of ScanResult3.ScanTrigger.ON_DEMAND (ScanResult3 still waits on other parts).
    private static final int ON_DEMAND = 50397440;

    private File dir;

    @Before
    public void loadEngine() {
        Context context = RuntimeEnvironment.getApplication();
        AppComponentRegistry.getInstance().attachContext(context);
        AppComponentRegistry.getInstance().register(SettingsRepository2.class, new SettingsRepository2());
        dir = context.getCacheDir();
        NativeLibrary.setLogsPath(new File(context.getFilesDir(), "logs").getPath());
        assertTrue(new LoadNativeApiStep("ess").check());
    }

    @Test
    public void scanFindsOnlyTheEicarFile() throws IOException {
        File infected = write("eicar.com", "head " + EICAR + " tail");
        File clean = write("clean.txt", "EICAR-STANDARD-ANTIVIRUS-TEST-FILE");
        FileScanEngine engine = new FileScanEngine(ON_DEMAND);

        engine.pauseTask(clean.getPath());
        assertTrue(engine.getTasks().isEmpty());
        engine.pauseTask(infected.getPath());
        List<KeyedBlob> found = engine.getTasks();

        assertEquals(1, found.size());
        assertEquals(infected.getPath(), found.get(0).getKey());
        assertEquals(20, found.get(0).getData().length);
        assertEquals(2, engine.getState().getScannedCount());
    }

    @Test
    public void licenceQueryIsRefused() {
        NativeCommandCallback callback = new NativeCommandCallback();
        ParcelWriter input = new ParcelWriter().addString(1, "path").addString(2, "device").addString(3, "0");

        assertFalse(NativeCommandHandler.runCommand(131, input, callback) == 0);
        assertFalse(callback.contains(5));
        assertFalse(NativeCommandHandler.runWithDefaults(130));
    }

    private File write(String name, String content) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }
}
