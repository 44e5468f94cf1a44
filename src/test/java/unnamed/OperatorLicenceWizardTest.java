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
 * The operator licence wizard (ActivationWizardPage's state machine ComponentFragment): the licence
 * page's "enter licence key" opens the licence key wizard with its arguments, back from it returns
 * to the licence page, and its activation ends the wizard.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorLicenceWizardTest {

    @Test
    public void licenceKeyRequestOpensTheKeyWizardWhoseActivationEndsTheWizard() {
        MessageBuilder.setSink(report -> { });
        ComponentFragment machine = new ComponentFragment();
        List<String> pages = new ArrayList<>();
        List<Bundle> args = new ArrayList<>();
        List<StateEvent> results = new ArrayList<>();
        machine.getSteps().observeForever(step -> {
            pages.add(step.getPageId());
            args.add(step.getArgs());
        });
        machine.getEvents().observeForever(results::add);

        machine.start(null);
        Bundle keyArguments = LicenseKeyWizardFragment.createArguments(true, "AB12-CD34-EF56-GH78-IJ90");
        machine.handleEvent(2, keyArguments);
        machine.handleEvent(0, null);
        machine.handleEvent(2, keyArguments);
        assertTrue(results.isEmpty());
        machine.handleEvent(-1, null);

        assertEquals(List.of("ID_STARTUP_WIZARD_LICENSE_STEP", "ID_STARTUP_WIZARD_LICENSE_KEY_STEP",
                "ID_STARTUP_WIZARD_LICENSE_STEP", "ID_STARTUP_WIZARD_LICENSE_KEY_STEP"), pages);
        Bundle keyWizardArgs = args.get(3);
        assertEquals("AB12-CD34-EF56-GH78-IJ90", keyWizardArgs.getString("ARGUMENTS_LICENSE_KEY"));
        assertTrue(keyWizardArgs.getBoolean("SHOW_ACTIVATION_FINISHED_STEP_KEY"));
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getCode());
    }
}
