package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ecpserver.EcpServer;
import unnamed.AppComponentRegistry;
import unnamed.CompletionStep;
import unnamed.MainEventHandler;
import unnamed.MainScreenState;
import unnamed.PropertyStoreAdapter;
import unnamed.TelekomPrefs;

/**
 * Anti-theft set up with a new account: the wizard's create-account page registers it, the verify
 * e-mail page's Continue finds it active and associates this device with it, and the portal then
 * turns anti-theft on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class AntitheftNewAccountTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks the view once it shows, then lets the app and the server's answer run. */
    private static void click(FragmentActivity activity, int id) throws InterruptedException {
        for (int i = 0; i < 30 && activity.findViewById(id) == null; i++) {
            settle();
        }
        activity.findViewById(id).performClick();
        for (int i = 0; i < 10; i++) {
            settle();
        }
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void type(FragmentActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field).findViewById(R.id.edittext)).setText(text);
    }

    @Test
    public void aNewAccountIsAssociatedAndTheWizardTurnsAntitheftOn() throws Exception {
        EcpServer server = EcpStandIn.start();
        try {
            // Every other condition of the set-up met: permissions, overlay and usage access, device
            // admin, and a SIM in the device.
            AntitheftTileTest.meetSetUpConditions(app);
            AppComponentRegistry.getInstance().get(PropertyStoreAdapter.class).put(TelekomPrefs.webServiceImsi, "231011234567890");
            AppStartSetUp.activateLicense();
            FragmentActivity activity = (FragmentActivity) AppStart.launchFromLauncher();

            // The tile, Enable, the log-in page's create-account link, the account's form and Create,
            // then the verify e-mail page's Continue.
            DashboardShellTest.tap(activity.findViewById(R.id.tile_antitheft));
            settle();
            click(activity, R.id.button_right);
            click(activity, R.id.antitheft_log_in_create_account_link);
            type(activity, R.id.antitheft_create_account_email, "new.user@mail.test");
            type(activity, R.id.antitheft_create_account_password, "Secret123");
            type(activity, R.id.antitheft_create_account_confirm_password, "Secret123");
            click(activity, R.id.antitheft_create_account_eula);
            click(activity, R.id.button_right);
            click(activity, R.id.button_right);
            assertEquals(1, server.received("association").size());

            // The PIN, entered and confirmed (keys 1 to 4, then OK).
            View board = activity.findViewById(R.id.authorization_create_pin_page_pin_board);
            for (int key : new int[] {0, 1, 2, 3, 11, 0, 1, 2, 3, 11}) {
                board.findViewWithTag(key).performClick();
            }
            settle();

            // The SIM check answers that the SIM is not trusted yet; Trust trusts it and the wizard ends.
            click(activity, R.id.button_right);
            assertEquals(1, server.received("enable").size());
            assertTrue(String.valueOf(DashboardShellTest.shownPage(activity)), DashboardShellTest.shownPage(activity) instanceof CompletionStep);
            assertTrue(new MainEventHandler().getRouter(MainScreenState.class).isEnabled());
        } finally {
            server.stop();
        }
    }
}
