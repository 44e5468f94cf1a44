package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.ActivationEvent;
import unnamed.ActiveUser;
import unnamed.EventBus3;
import unnamed.License;
import unnamed.LicenseActivationTypes;
import unnamed.LicenseManager;
import unnamed.LicenseType2;
import unnamed.ModuleResult;
import unnamed.PreferenceKeys2;
import unnamed.ServerResult;
import unnamed.StartupWizardThankYouPage;
import unnamed.TrialOfferPage;
import unnamed.WaitingPage;

/**
 * The startup wizard of a new installation whose configuration offers the trial step, with a free
 * licence: the licence server refuses the trial that the step's Activate asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WizardTrialActivationTest.TrialStep.class)
public class WizardTrialActivationTest {

    /** A new installation whose configuration turns the trial step on. */
    public static class TrialStep extends ConfiguredApplication {
        @Override
        public String values() {
            return "<value id=\"trial_step_enabled\">true</value>"
                    + "<value id=\"80eb1a60-cd26-471c-bbaa-e59fe532c108\">1</value>";
        }

        @Override
        public boolean wizardCompleted() {
            return false;
        }
    }

    /**
     * The activation ends (the test's own call hands the free licence and the activation step's
     * success, as a free activation's end does) and the trial step offers the trial; the licence
     * server refuses it: the wizard goes back to the trial step, whose Activate asks again and whose
     * Skip ends the wizard.
     */
    @Test
    public void aRefusedTrialLeadsBackToTheTrialStep() throws Exception {
        StartupWizardTest wizard = new StartupWizardTest();
        wizard.toTheActivation();
        LicenseManager manager = (LicenseManager) ActiveUser.getController();
        manager.notifyChange(new License.LicenseBuilder().withEmail("user@example.com").withProductCode("FREE")
                .withLicenseType(License.LicenseType.FULL_PAID).withPricingId(manager.getSettings().getExpiryFor(LicenseType2.FREE))
                .withValidDate(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000).withStatus(License.LicenseStatus.ACTIVE).build());
        EventBus3.postWithParams(PreferenceKeys2.DEVICE_STATE_SETTING, new ModuleResult(LicenseActivationTypes.AUTOMATIC_ACTIVATION,
                new ServerResult(0, 0L), null, null, ActivationEvent.Source.FRONTEND_ACTIVATION));
        answered(wizard);
        assertTrue(String.valueOf(wizard.page()), wizard.page() instanceof StartupWizardThankYouPage);
        int asked = EcpStandIn.shared().received("activate").size();

        wizard.click(R.id.button_right);
        answered(wizard);
        assertEquals(asked + 1, EcpStandIn.shared().received("activate").size());
        assertTrue(String.valueOf(wizard.page()), wizard.page() instanceof StartupWizardThankYouPage);

        wizard.click(R.id.button_right);
        answered(wizard);
        assertEquals(asked + 2, EcpStandIn.shared().received("activate").size());
        wizard.click(R.id.button_left);
        assertTrue(String.valueOf(wizard.page()), wizard.page() instanceof TrialOfferPage);
    }

    /** Activation answers reach their pages a second after they come (FrontendActivationHandler). */
    private static void answered(StartupWizardTest wizard) throws InterruptedException {
        for (int i = 0; i < 50 && (i < 15 || wizard.page() instanceof WaitingPage); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
