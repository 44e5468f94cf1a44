package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The licence key wizard (LicenseKeyWizardFragment's state machines): the entered key is activated
 * by the licence key activation; a refused key leads to the error page and back to the key page, an
 * activated one to the activation finished page, or, for the wizard opened without that page
 * (PopupFactory), straight out of the wizard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseKeyWizardFlowTest {

    private HandlerRegistry bus;

    @Before
    public void setUp() {
        bus = new HandlerRegistry();
        bus.markStarted();
        EventBus3.setBus(bus);
        MessageBuilder.setSink(report -> { });
    }

    /** The activation's answer, as it reaches the registered steps. */
    private void answer(ValueHolder2 way, int resultCode) {
        bus.dispatch(new ExecutableTask<>(PreferenceKeys2.DEVICE_STATE_SETTING, new ModuleResult(way,
                new ServerResult(resultCode, 42L), LicenseType.PREMIUM, null, ActivationEvent.Source.FRONTEND_ACTIVATION)));
    }

    private static List<String> pagesOf(StateMachine machine) {
        List<String> pages = new ArrayList<>();
        machine.getSteps().observeForever(step -> pages.add(step.getPageId()));
        return pages;
    }

    @Test
    public void refusedKeyReturnsToTheKeyPageAndActivatedKeyEndsOnTheFinishedPage() {
        LicenseKeyStateMachine machine = new LicenseKeyStateMachine();
        List<String> pages = pagesOf(machine);
        machine.start(null);

        machine.handleEvent(-1, new LicenseKeyData("AB12-CD34-EF56-GH78-IJ90"));
        answer(LicenseActivationTypes.AUTOMATIC_ACTIVATION, 0);
        answer(LicenseActivationTypes.LICENSE_KEY_ACTIVATION, 7);
        machine.handleEvent(-2, null);
        machine.handleEvent(-1, new LicenseKeyData("AB12-CD34-EF56-GH78-IJ90"));
        answer(LicenseActivationTypes.LICENSE_KEY_ACTIVATION, 0);

        assertEquals(List.of("ID_ENTER_LICENSE_KEY", "ID_ACTIVATION_STEP", "ID_ERROR_ACTIVATION_PAGE",
                "ID_ENTER_LICENSE_KEY", "ID_ACTIVATION_STEP", "ID_ACTIVATION_FINISHED_PAGE"), pages);
        assertFalse(machine.isFinished());
    }

    @Test
    public void withoutTheFinishedPageTheActivationEndsTheWizard() {
        PopupFactory machine = new PopupFactory();
        List<String> pages = pagesOf(machine);
        List<StateEvent> results = new ArrayList<>();
        machine.getEvents().observeForever(results::add);
        machine.start(null);

        machine.handleEvent(-1, new LicenseKeyData("AB12-CD34-EF56-GH78-IJ90"));
        answer(LicenseActivationTypes.LICENSE_KEY_ACTIVATION, 0);

        assertEquals(List.of("ID_ENTER_LICENSE_KEY", "ID_ACTIVATION_STEP"), pages);
        assertTrue(machine.isFinished());
        assertEquals(-1, results.get(0).getResultCode());
    }
}
