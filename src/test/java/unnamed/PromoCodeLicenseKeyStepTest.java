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
 * The licence key branch of the promo code flow: the result step ends with the licence key
 * activation's answer and ignores the answers of other activation ways.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromoCodeLicenseKeyStepTest {

    public static final PromoCodeResultStep resultStep = new PromoCodeResultStep();
    public static final ActivationErrorStep errorStep = new ActivationErrorStep();

    public static class Flow extends BaseWizardPage {
        public Flow(StateMachine machine) {
            super(machine);
        }

        @Override
        public void initSteps() {
            setFirstStep(resultStep);
            addStep(resultStep, -2, errorStep);
            linkBackResult(resultStep, -1);
        }
    }

    public static class Machine extends StateMachine {
        @Override
        public BaseWizardPage createPage() {
            return new Flow(this);
        }
    }

    private HandlerRegistry bus;

    @Before
    public void setUp() {
        bus = new HandlerRegistry();
        bus.markStarted();
        EventBus3.setBus(bus);
        MessageBuilder.setSink(report -> { });
    }

    /** The licence code's activation answer, as it reaches the registered steps. */
    private void answer(ValueHolder2 way, int resultCode) {
        bus.dispatch(new ExecutableTask<>(PreferenceKeys2.DEVICE_STATE_SETTING, new ModuleResult(way,
                new ServerResult(resultCode, 42L), LicenseType.PREMIUM, null, ActivationEvent.Source.FRONTEND_ACTIVATION)));
    }

    @Test
    public void refusedKeyLeadsToTheErrorPageAndOtherWaysAreIgnored() {
        Machine machine = new Machine();
        List<String> pages = new ArrayList<>();
        machine.getSteps().observeForever(step -> pages.add(step.getPageId()));
        machine.start(null);

        answer(LicenseActivationTypes.AUTOMATIC_ACTIVATION, 0);
        assertEquals(resultStep.getId(), machine.getCurrentStepId());

        answer(LicenseActivationTypes.LICENSE_KEY_ACTIVATION, 7);
        assertEquals(errorStep.getId(), machine.getCurrentStepId());
        assertEquals(List.of("ID_ACTIVATION_STEP", "ID_ERROR_ACTIVATION_PAGE"), pages);
        assertFalse(machine.isFinished());
    }

    @Test
    public void activatedKeyFinishesTheFlow() {
        Machine machine = new Machine();
        List<StateEvent> results = new ArrayList<>();
        machine.getEvents().observeForever(results::add);
        machine.start(null);

        answer(LicenseActivationTypes.LICENSE_KEY_ACTIVATION, 0);
        assertTrue(machine.isFinished());
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getResultCode());
    }
}
