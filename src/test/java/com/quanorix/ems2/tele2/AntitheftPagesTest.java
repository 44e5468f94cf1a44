package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.framework.commands.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AntitheftFlow;
import unnamed.AntitheftPortalLogIn;
import unnamed.EventBus3;
import unnamed.EventSubscriber;
import unnamed.Navigator;
import unnamed.RequestEvents;
import unnamed.SimMatchingPage;
import unnamed.TrustedSimFragment;

/**
 * Anti-theft pages of the started app: the disable page shows its texts and hands the typed
 * password to the portal client; the SIM matching page's "Skip" goes on to trusting the current
 * SIM.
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
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void disablePageSendsThePasswordToThePortal() throws Exception {
        Activity activity = open(new AntitheftFlow());
        SentRequests sent = new SentRequests();
        EventBus3.registerListener(sent);

        assertEquals(activity.getString(R.string.antitheft_portal_disable),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ((EditText) activity.findViewById(R.id.antitheft_log_out_password).findViewById(R.id.edittext)).setText("Secret123");
        TextView disable = activity.findViewById(R.id.button_right);
        assertEquals(activity.getString(R.string.common_disable), disable.getText().toString());
        disable.performClick();
        for (int i = 0; i < 10 && !sent.names.contains("disable"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(sent.names.toString(), sent.names.contains("disable"));
    }

    @Test
    public void simMatchingSkipOffersToTrustTheCurrentSim() throws InterruptedException {
        Activity activity = open(new SimMatchingPage());

        activity.findViewById(R.id.button_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(activity, TrustedSimFragment.class));
    }
}
