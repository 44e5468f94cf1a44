package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorix.ems.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ecpserver.EcpServer;
import unnamed.AccountInfo2;
import unnamed.AppComponentRegistry;
import unnamed.AppSettings;
import unnamed.AppSettings2;
import unnamed.AssociationRequester;
import unnamed.AssociationTask;
import unnamed.AssociationType;
import unnamed.KeyValuePair;
import unnamed.LockEvents;
import unnamed.MainEventHandler;
import unnamed.MainScreenState;
import unnamed.ProtectionStatusViewModel;
import unnamed.ResourceHelper;
import unnamed.SettingsAccess2;
import unnamed.SettingsValue;
import unnamed.TaskQueueAdapter;

/**
 * The dashboard's portal card behind the licence check: a user who has connected no account sees
 * the log-in promo; once the portal log-in stores the association, the connected card replaces it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class PortalCardTest {

    /** The header and text of each card of the dashboard's notification center. */
    private static List<String> cards(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup center = activity.findViewById(R.id.dashboard_notification_center_component);
        ViewGroup list = center.findViewById(R.id.notifications_cards_container);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.card_header)).getText() + " | "
                    + ((TextView) card.findViewById(R.id.content_text_secondary)).getText());
        }
        return cards;
    }

    @Test
    public void theCardFollowsTheAccountsConnection() throws Exception {
        AppStartSetUp.activateLicense();
        MainActivity activity = (MainActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String promo = ResourceHelper.getString(R.string.myeset_actionbar_title) + " | "
                + ResourceHelper.getString(R.string.myeset_welcome_description);
        String connected = connectedCard();
        assertTrue(cards(activity).contains(promo));
        assertFalse(cards(activity).contains(connected));

        // The portal log-in's end (LicenseActivationController's association task) stores it.
        new AssociationRequester().storeAssociation(new AssociationTask.AssociationResult("user@example.com", "Phone", "1", AssociationType.AUTHENTICATED));
        assertFalse(cards(activity).contains(promo));
        assertTrue(cards(activity).contains(connected));
    }

    /** The connected card of a premium licence, as cards() lists it. */
    private static String connectedCard() {
        return ResourceHelper.getString(R.string.myeset_notification_connected_title) + " | "
                + ResourceHelper.getString(R.string.myeset_notification_connected_detail_premium);
    }

    /** The anti-theft wizard's log-in against the server stand-in: the account's status, then the association. */
    private static AccountInfo2 logInToThePortal() throws InterruptedException {
        AccountInfo2 account = new MainEventHandler().getRouter(AccountInfo2.class);
        await(account.checkStatus(new KeyValuePair("user@mail.test", "Secret123")));
        await(account.associateDefault());
        return account;
    }

    /** Lets the app, and the server's answer, run until the value comes. */
    private static void await(SettingsValue<?> value) throws InterruptedException {
        for (int i = 0; i < 50 && !value.hasValue && !value.hasError; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(value.hasValue);
    }

    /**
     * The anti-theft wizard's log-in (AntitheftLoginStep: the account's status, then the association
     * as the anti-theft owner) switches the cards at once; closing the connected card records its
     * dismissal.
     */
    @Test
    public void anAntitheftLogInSwitchesTheCardsAndClosingTheConnectedCardDismissesIt() throws Exception {
        EcpServer server = EcpStandIn.start();
        try {
            AppStartSetUp.activateLicense();
            MainActivity activity = (MainActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            String promo = ResourceHelper.getString(R.string.myeset_actionbar_title) + " | "
                    + ResourceHelper.getString(R.string.myeset_welcome_description);
            String connected = connectedCard();
            assertTrue(cards(activity).contains(promo));

            AccountInfo2 account = logInToThePortal();
            List<String> shown = cards(activity);
            assertFalse(shown.toString(), shown.contains(promo));
            assertTrue(shown.toString(), shown.contains(connected));

            ViewGroup list = activity.findViewById(R.id.dashboard_notification_center_component)
                    .findViewById(R.id.notifications_cards_container);
            list.getChildAt(shown.indexOf(connected)).findViewById(R.id.btn_close_card).performClick();
            assertFalse(cards(activity).contains(connected));
            // The dismissal that the next start (and a change of the licence kind) reads.
            assertEquals(Boolean.TRUE, new MainEventHandler().getPreferences().get(AppSettings.myEsetConnectedNotificationDismissed));
        } finally {
            server.stop();
        }
    }

    /**
     * The portal sign-out (DisconnectingStep: the dissociation) announces the disconnect: the connected
     * card goes and the portal status reads the account as disconnected.
     */
    @Test
    public void theSignOutTakesTheConnectedCardAway() throws Exception {
        EcpServer server = EcpStandIn.start();
        try {
            AppStartSetUp.activateLicense();
            MainActivity activity = (MainActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            String connected = connectedCard();
            AccountInfo2 account = logInToThePortal();
            ProtectionStatusViewModel status = new ProtectionStatusViewModel();
            assertEquals(Boolean.TRUE, status.getEnabledLiveData().getValue());
            assertTrue(cards(activity).contains(connected));

            await(account.startTrial());
            assertEquals(1, server.received("dissociation").size());
            assertFalse(cards(activity).contains(connected));
            assertEquals(Boolean.FALSE, status.getEnabledLiveData().getValue());
        } finally {
            server.stop();
        }
    }

    /**
     * The portal has taken the device off the account: the account's status question (refreshStatus, which
     * an installation that keeps no authorization state asks on a connectivity change) hears that the account
     * is gone, and the reset announces the disconnect: anti-theft goes off and the portal's lock is lifted.
     */
    @Test
    public void anAccountThePortalNoLongerHoldsTurnsAntitheftOffAndLiftsThePortalLock() throws Exception {
        EcpServer server = EcpStandIn.start();
        try {
            AppStartSetUp.activateLicense();
            AccountInfo2 account = logInToThePortal();
            MainScreenState antitheft = new MainEventHandler().getRouter(MainScreenState.class);
            await(antitheft.enableFeature());
            TaskQueueAdapter bus = AppComponentRegistry.getInstance().get(TaskQueueAdapter.class);
            assertEquals(Boolean.TRUE, bus.enqueueWith(LockEvents.lockScreenRequest, 5).getResult());
            assertTrue(antitheft.isEnabled());

            // The portal removes the device; the installation keeps no authorization state (refreshStatus asks only then).
            server.seats.clear();
            SettingsAccess2.resetToDefault(AppSettings2.ecpAuthorizationState);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            for (int i = 0; i < 50 && antitheft.isEnabled(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, server.received("get-associated-account").size());
            assertFalse(antitheft.isEnabled());
            assertEquals(0, (int) SettingsAccess2.getValue(AppSettings2.deviceLockState));
        } finally {
            server.stop();
        }
    }
}
