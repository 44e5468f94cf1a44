package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.framework.commands.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ecpserver.EcpServer;
import unnamed.AntiTheftKeys;
import unnamed.AntitheftErrorFragment;
import unnamed.AntitheftFlow;
import unnamed.AntitheftPortalLogIn;
import unnamed.AppComponentRegistry;
import unnamed.CompletionStep;
import unnamed.EditTrustedContactFragment;
import unnamed.EventBus3;
import unnamed.EventSubscriber;
import unnamed.Navigator;
import unnamed.PropertyStoreAdapter;
import unnamed.RequestEvents;
import unnamed.SimMatchingPage;
import unnamed.SimProfile;
import unnamed.TelekomPrefs;
import unnamed.TrustedContactListFragment;
import unnamed.TrustedSimFragment;

/**
 * Anti-theft pages of the started app: the anti-theft page's Disable opens the disable page, which
 * hands the typed password to the portal, and the portal's seat turns anti-theft off; the SIM
 * matching page checks the SIM in the device and offers to trust it, and Trust trusts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AntitheftPagesTest {

    public static class SentRequests implements EventSubscriber {
        public final List<String> names = new ArrayList<>();

        @Handler(declaredIn = RequestEvents.class, key = "ECP_REQUEST_SENT")
        public void onSent(String name) {
            names.add(name);
        }
    }

    /** Opens the page in the app started as an activation and the portal log-in leave it. */
    private Activity open(Fragment page) throws InterruptedException {
        AntitheftPortalLogIn.logIn();
        Activity activity = AppStart.launchFromLauncher();
        Object pages = activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container);
        ((Navigator) pages).openPage(page);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean shows(Activity activity, Class<?> page) {
        return shows(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), page);
    }

    /** Whether a visible page, or a visible page inside one (a wizard's step), is of the class. */
    private static boolean shows(List<Fragment> pages, Class<?> page) {
        for (Fragment fragment : pages) {
            if (fragment.isVisible() && (page.isInstance(fragment) || shows(fragment.getChildFragmentManager().getFragments(), page))) {
                return true;
            }
        }
        return false;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /**
     * The anti-theft page's Disable, on a device whose seat has anti-theft on, associated with the account
     * (password Secret123); returns the disable page.
     */
    private Activity openDisable(EcpServer.Seat seat) throws Exception {
        seat.antitheftEnabled = true;
        EcpStandIn.shared().seats.put("1", seat);
        EcpStandIn.shared().accounts.put(seat.account, EcpServer.sha256("Secret123"));
        Activity activity = open(new CompletionStep());
        EmsActionBar bar = null;
        for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page instanceof CompletionStep) {
                bar = (EmsActionBar) ((CompletionStep) page).getContainer();
            }
        }
        bar.getMoreButton().performClick();
        MenuItem disableItem = bar.popupMenu.getMenu().findItem(R.id.feature_disable);
        bar.popupMenu.getMenu().performIdentifierAction(disableItem.getItemId(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, AntitheftFlow.class));
        return activity;
    }

    @Test
    public void disableFromTheAntitheftPageTurnsItOffOnThePortal() throws Exception {
        EcpServer server = EcpStandIn.shared();
        EcpServer.Seat seat = new EcpServer.Seat("1", "user@example.com", "Phone");
        Activity activity = openDisable(seat);

        assertEquals(activity.getString(R.string.antitheft_portal_disable),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ((EditText) activity.findViewById(R.id.antitheft_log_out_password).findViewById(R.id.edittext)).setText("Secret123");
        activity.findViewById(R.id.button_right).performClick();
        idleUntil(() -> !seat.antitheftEnabled);

        assertEquals(1, server.received.get("disable").size());
        assertTrue(!seat.antitheftEnabled);
    }

    @Test
    public void simMatchingOffersToTrustTheCurrentSimAndTrustsIt() throws InterruptedException {
        Activity activity = open(new SimMatchingPage());
        PropertyStoreAdapter store = AppComponentRegistry.getInstance().get(PropertyStoreAdapter.class);
        store.put(TelekomPrefs.webServiceImsi, "250011111111111");
        idleUntil(() -> shows(activity, TrustedSimFragment.class));
        assertTrue(shows(activity, TrustedSimFragment.class));

        activity.findViewById(R.id.button_right).performClick();
        idleUntil(() -> !store.getAll(AntiTheftKeys.TRUSTED_SIM_LIST).isEmpty());

        List<SimProfile> trusted = store.getAll(AntiTheftKeys.TRUSTED_SIM_LIST);
        assertEquals(1, trusted.size());
        assertEquals("250011111111111", trusted.get(0).getImsi());
        assertTrue(store.get(AntiTheftKeys.ACTIVE_SIM_MATCHING));
    }

    @Test
    public void aWrongPasswordDoesNotTurnAntitheftOff() throws Exception {
        EcpServer.Seat seat = new EcpServer.Seat("1", "user@example.com", "Phone");
        Activity activity = openDisable(seat);
        ((EditText) activity.findViewById(R.id.antitheft_log_out_password).findViewById(R.id.edittext)).setText("Wrong999");
        activity.findViewById(R.id.button_right).performClick();
        idleUntil(() -> shows(activity, AntitheftErrorFragment.class));

        assertTrue(shows(activity, AntitheftErrorFragment.class));
        assertTrue(seat.antitheftEnabled);
    }

    /** A trusted contact added from the anti-theft page is saved, and the editor returns to the list. */
    @Test
    public void aSavedTrustedContactReturnsToTheList() throws InterruptedException {
        Activity activity = open(new CompletionStep());
        activity.findViewById(R.id.antitheft_main_menu_item_trusted_contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.antitheft_trusted_contact_button_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.antitheft_trusted_contact_detail_name).findViewById(R.id.edittext)).setText("Anna");
        ((EditText) activity.findViewById(R.id.antitheft_trusted_contact_detail_phone_numbers).findViewById(R.id.edittext)).setText("+421900111222");
        activity.findViewById(R.id.button_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The instruction SMS is declined.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(activity, TrustedContactListFragment.class));
        assertFalse(shows(activity, EditTrustedContactFragment.class));
    }
}
