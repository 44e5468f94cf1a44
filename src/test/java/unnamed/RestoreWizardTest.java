package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The restore wizard asks before it restores a chosen backup file: "restore" goes on to the
 * restore, "skip" ends the wizard without restoring.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreWizardTest {

    /** The chosen backup file, and the restores asked for. */
    public static class Backup implements CommandHandler {
        public final Uri chosen = Uri.parse("file:///sdcard/Download/settings.emsbackup");
        public Uri restored;

        @Handler(declaredIn = BackupCommands.class, key = "${483}")
        public Uri getChosen() {
            return chosen;
        }

        @Handler(declaredIn = BackupCommands.class, key = "${481}")
        public void restore(Uri uri) {
            restored = uri;
        }
    }

    private Backup backup;
    private SetupStateMachine wizard;

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        MessageBuilder.setSink(report -> { });
        HandlerRegistry bus = new HandlerRegistry();
        backup = new Backup();
        bus.registerHandler(backup);
        EventBus3.setBus(bus);
        for (Task task : bus.createStartTasks(false)) {
            task.run();
        }
        wizard = new SetupStateMachine();
        wizard.start(null);
        assertTrue(wizard.getSteps().getValue() instanceof RestoreSettingsStep);
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void skipEndsTheWizardWithoutRestoring() {
        // the page's skip button
        wizard.handleEvent(-1, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_CANCELED, wizard.getEvents().getValue().getResultCode());
        assertNull(backup.restored);
    }

    @Test
    public void restoreRestoresTheChosenFile() {
        // the page's restore button
        wizard.handleEvent(1, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(wizard.getSteps().getValue() instanceof ProgressStepFragment);
        assertEquals(backup.chosen, backup.restored);
    }
}
