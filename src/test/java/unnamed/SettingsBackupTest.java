package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import java.io.File;
import java.io.FileInputStream;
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
import org.robolectric.fakes.BaseCursor;

/**
 * The backup page's job (BackupRestoreFragment through BackupStorageViewModel.savePath): a backup
 * writes the settings file in the backup format to the chosen path and reports the path back to
 * the page, which shows it as the last backup; restoring that file on a fresh start (the restore
 * wizard's chosen file) brings the settings back.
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

        @Handler(declaredIn = BackupEvents.class, key = "${479}")
        public void onRestoreResult(Boolean restored) {
            results.add(restored);
        }
    }

    private Page page;

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        AppComponentRegistry.getInstance().register(TaskQueueAdapter.class, new SettingsStorage());
        ClassFinder.put(TaskScheduler2.class, new TaskScheduler2());
        MessageBuilder.setSink(report -> { });
        // The app's start loads the engine, which encodes the settings in the file.
        NativeLibrary.setLogsPath(new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs").getPath());
        assertTrue(new LoadNativeApiStep("ess").check());
        page = new Page();
        TestComponents.runStartTasks(TestComponents.startedBus(page, new BackupRestoreController()));
    }

    @After
    public void tearDown() {
        AppComponentRegistry.getInstance().unregister(TaskScheduler2.class);
        AppComponentRegistry.instance = null;
    }

    private void awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 500 && page.results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aBackupHoldsTheSettingsAndItsRestoreBringsThemBack() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backup/settings.emsbackup");
        SettingsAccess2.putValue(AppSettings2.userCountry, "SK");
        SettingsAccess2.putValue(AppSettings2.errorsReportingEnabled, Boolean.TRUE);

        EventBus3.executeWithParams(BackupCommands.SAVE_PATH, file.getPath());
        awaitResults(1);

        assertEquals(List.of(file.getPath()), page.results);
        JSONObject configuration = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getJSONObject("configuration");
        assertEquals("1", configuration.getString("format"));
        assertFalse(configuration.getString("data").isEmpty());

        // A fresh start: the settings are back to their defaults until the file is restored.
        SettingsAccess2.resetToDefault(AppSettings2.userCountry);
        SettingsAccess2.resetToDefault(AppSettings2.errorsReportingEnabled);
        EventBus3.executeWithParams(BackupCommands.CHOOSE_URI, Uri.fromFile(file));
        awaitResults(2);

        assertEquals(Boolean.TRUE, page.results.get(1));
        assertEquals("SK", SettingsAccess2.getValue(AppSettings2.userCountry));
        assertEquals(Boolean.TRUE, SettingsAccess2.getValue(AppSettings2.errorsReportingEnabled));
    }

    @Test
    public void aBackupFromAProviderWithoutADisplayNameIsRestored() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backup/provided.emsbackup");
        SettingsAccess2.putValue(AppSettings2.userCountry, "SK");
        EventBus3.executeWithParams(BackupCommands.SAVE_PATH, file.getPath());
        awaitResults(1);
        SettingsAccess2.resetToDefault(AppSettings2.userCountry);

        // The picked file's provider answers with a row that has no display name column.
        Uri uri = Uri.parse("content://com.example.files/provided");
        MatrixCursor row = new MatrixCursor(new String[]{"_size"});
        row.addRow(new Object[]{file.length()});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return row.moveToFirst(); }
            @Override public int getColumnIndex(String name) { return row.getColumnIndex(name); }
            @Override public String getString(int column) { return row.getString(column); }
            @Override public void close() { row.close(); }
        });
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        EventBus3.executeWithParams(BackupCommands.CHOOSE_URI, uri);
        awaitResults(2);

        assertEquals(List.of(file.getPath(), Boolean.TRUE), page.results);
        assertEquals("SK", SettingsAccess2.getValue(AppSettings2.userCountry));
    }
}
