package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A settings file written by the export puts the exported values back when it is imported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTransferTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        SettingsRepository2 repository = new SettingsRepository2();
        ClassFinder.put(SettingsRepository2.class, repository);
        repository.registerClass(PrefKeys.class);
    }

    @Test
    public void anImportedExportFileRestoresTheExportedSettings() throws Exception {
        SettingsRequestHandler worker = new SettingsRequestHandler();
        BackgroundTaskListener presenter = new BackgroundTaskListener();
        SettingsAccess2.putValue(PrefKeys.antiphishingActive, true);
        SettingsAccess2.putValue(PrefKeys.proceedCountKey, 7);

        TransferRequest keys = new TransferRequest(TransferRequest.TransferType.GET_SETTINGS_KEY_ITEMS, new Callback3());
        assertTrue(worker.matches(keys));
        Callback3 exported = new Callback3();
        exported.setItems(presenter.buildSettingsItems((Map) keys.getHandler().getMap()));
        TransferRequest export = new TransferRequest(TransferRequest.TransferType.EXPORT_SETTINGS, exported);
        assertTrue(worker.matches(export));
        File file = File.createTempFile("settings", ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(((String) ((Callback3) export.getPayload()).getMap()).getBytes(StandardCharsets.UTF_8));
        }

        SettingsAccess2.putValue(PrefKeys.antiphishingActive, false);
        SettingsAccess2.putValue(PrefKeys.proceedCountKey, 0);
        TransferRequest imported = new TransferRequest(TransferRequest.TransferType.IMPORT_SETTINGS_FROM_FILE, new Callback3(file.getPath()));
        assertTrue(worker.matches(imported));
        presenter.setSettingsData(imported.getHandler());
        presenter.applySettings();

        assertTrue(SettingsAccess2.getValue(PrefKeys.antiphishingActive));
        assertEquals(Integer.valueOf(7), SettingsAccess2.getValue(PrefKeys.proceedCountKey));
    }
}
