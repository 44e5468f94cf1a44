package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The backup page's job (BackupRestoreFragment through BackupStorageViewModel.savePath): a backup
 * writes the settings file in the backup format to the chosen path and reports the path back to
 * the page, which shows it as the last backup. (The settings inside are encoded by the native
 * engine, whose stand-in refuses that cipher, so the data stays empty here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsBackupTest {

    /** What the backup page hears back (BackupStorageViewModel's handler). */
    public static class Page implements CommandHandler {
        public final List<Object> results = new ArrayList<>();

        @Handler(declaredIn = BackupEvents.class, key = "${480}")
        public void onBackupResult(String path) {
            results.add(path);
        }
    }

    private Page page;

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        AppComponentRegistry.getInstance().register(TaskQueueAdapter.class, new SettingsStorage());
        ClassFinder.put(TaskScheduler2.class, new TaskScheduler2());
        MessageBuilder.setSink(report -> { });
        page = new Page();
        TestComponents.runStartTasks(TestComponents.startedBus(page, new BackupRestoreController()));
    }

    @After
    public void tearDown() {
        AppComponentRegistry.getInstance().unregister(TaskScheduler2.class);
        AppComponentRegistry.instance = null;
    }

    @Test
    public void aBackupWritesTheSettingsFileAndReportsItsPath() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backup/settings.emsbackup");

        EventBus3.executeWithParams(BackupCommands.SAVE_PATH, file.getPath());
        for (int i = 0; i < 500 && page.results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of(file.getPath()), page.results);
        JSONObject configuration = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getJSONObject("configuration");
        assertEquals("1", configuration.getString("format"));
        assertTrue(configuration.has("data"));
    }
}
