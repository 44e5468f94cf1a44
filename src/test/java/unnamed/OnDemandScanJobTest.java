package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.quanorix.ems2.tele2.AppStartSetUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The antivirus main page's scan (StatusViewModel.startScan) runs an on-demand scan through the
 * app's own start: it finds the EICAR test file on the external storage, and the threat is kept
 * among the unresolved threats the antivirus pages list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class OnDemandScanJobTest {


    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void scanFindsTheTestFileAndKeepsItUnresolved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File eicar = new File(Environment.getExternalStorageDirectory(), "Download/eicar.com");
        eicar.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(eicar)) {
            out.write(("X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*").getBytes("US-ASCII"));
        }
        TestComponents.awaitAppStart();

        new StatusViewModel().startScan();
        assertTrue(Boolean.TRUE.equals(EventBus3.createTask(ValueConverters.vdi).getResult()));

        List<RecordItem> unresolved = null;
        for (int i = 0; i < 300; i++) {
            idle();
            unresolved = EventBus3.createTask(ValueConverters.listOutput).getResult();
            if (!Boolean.TRUE.equals(EventBus3.createTask(ValueConverters.vdi).getResult()) && !unresolved.isEmpty()) {
                break;
            }
        }
        assertEquals(1, unresolved.size());
        assertEquals(eicar.getPath(), unresolved.get(0).getPath());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
    }
}
