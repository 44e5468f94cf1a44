package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After Android's auto backup restored the app (the restore leaves files/upgrade.ems), the startup
 * wizard offers "Restore data" once: answering it clears the marker, so the next start neither
 * migrates again nor shows the page; going back from the page keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleAutoRestoreStepTest {

    /** The start wizard's branch around the restore step (StartupModule). */
    public static class Flow extends BaseWizardPage {
        public Flow(StateMachine machine) {
            super(machine);
        }

        @Override
        public void initSteps() {
            WizardFlowTest.PageStep consent = new WizardFlowTest.PageStep("consent", "page_consent");
            GoogleAutoRestoreStep restore = new GoogleAutoRestoreStep();
            setFirstStep(consent);
            addStep(consent, -1, restore);
            addStep(restore, -1, new WizardFlowTest.PageStep("oldApp", "page_old_app"));
            addStep(restore, 1, new WizardFlowTest.PageStep("selectEmail", "page_select_email"));
        }
    }

    public static class Machine extends StateMachine {
        @Override
        public BaseWizardPage createPage() {
            return new Flow(this);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestComponents.freshRegistry();
        MessageBuilder.setSink(report -> { });
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "upgrade.ems").toPath(), " ".getBytes());
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void theRestorePageComesOnceAfterARestore() {
        Machine first = new Machine();
        first.start(null);
        first.handleEvent(-1, null);
        assertEquals("ID_GOOGLE_AUTO_RESTORE_STEP", first.getSteps().getValue().getPageId());

        // Back to the consent page and forward again: the page is still offered.
        first.handleEvent(0, null);
        assertTrue(UpgradeMigration.hasUpgradeMarker());
        first.handleEvent(-1, null);
        first.handleEvent(1, null);
        assertEquals("selectEmail", first.getCurrentStepId());
        assertFalse(UpgradeMigration.hasUpgradeMarker());

        Machine next = new Machine();
        next.start(null);
        next.handleEvent(-1, null);
        assertEquals("oldApp", next.getCurrentStepId());
    }
}
