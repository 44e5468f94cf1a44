package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ecpserver.EcpServer;
import unnamed.ActivationErrorFragment;
import unnamed.BaseRequest;
import unnamed.EcpClient;
import unnamed.InsertPromoCodeFragment;
import unnamed.Navigator;
import unnamed.PromoCodeWizard;

/**
 * A promo code typed in the promo wizard reaches the server step, where it is refused as a licence is:
 * the wizard shows its activation error, with the refusal's text as the other activation pages do; its
 * Retry returns to the code entry, from which a corrected code is sent again. One Activate sends one
 * request, with the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class PromoCodeRefusalTest {

    @Test
    public void promoCodeReachesTheServerAndIsRefused() throws Exception {
        List<String> sent = new ArrayList<>();
        Activity activity = AppStart.launchFromLauncher();
        recordRequests(sent, "token=\"FRIEND");
        PromoCodeWizard wizard = new PromoCodeWizard();
        Fragment shown = activate(activity, wizard, "FRIEND2024");

        assertEquals(List.of("activate " + Long.parseLong(EcpServer.REFUSED, 16) + " true"), sent);
        assertTrue(String.valueOf(shown), shown instanceof ActivationErrorFragment);
        assertEquals("Activation error not valid license (20511002)",
                ((ActivationErrorFragment) shown).getDescriptionView().getText().toString());

        // Retry returns to the code entry, whose Activate sends the corrected code again.
        activity.findViewById(R.id.button_right).performClick();
        AppStart.idle();
        assertTrue(wizard.isAdded());
        shown = null;
        for (Fragment child : wizard.getChildFragmentManager().getFragments()) {
            shown = child.isVisible() ? child : shown;
        }
        assertTrue(String.valueOf(shown), shown instanceof InsertPromoCodeFragment);
        ((EditText) activity.findViewById(R.id.insert_promo_edit_text)).setText("FRIEND2025");
        activity.findViewById(R.id.button_right).performClick();
        for (int i = 0; i < 50 && sent.size() < 2; i++) {
            Thread.sleep(100);
            AppStart.idle();
        }
        assertEquals(List.of(sent.get(0), sent.get(0)), sent);
    }

    /** A code in the licence key form is sent once too, as the key, and refused the same way. */
    @Test
    public void keyFormCodeIsSentOnce() throws Exception {
        List<String> sent = new ArrayList<>();
        Activity activity = AppStart.launchFromLauncher();
        recordRequests(sent, "ABCD-EFGH-IJKL-MNOP-QRST");
        Fragment shown = activate(activity, new PromoCodeWizard(), "ABCD-EFGH-IJKL-MNOP-QRST");

        assertEquals(List.of("activate " + Long.parseLong(EcpServer.REFUSED, 16) + " true"), sent);
        assertTrue(String.valueOf(shown), shown instanceof ActivationErrorFragment);
    }

    /** Records every request from now on: its name, its error code and whether it carries the code. */
    private static void recordRequests(List<String> sent, String code) {
        EcpClient.instance = new EcpClient(EcpClient.getInstance().serverUrl) {
            @Override
            public void execute(BaseRequest<?> request) {
                super.execute(request);
                boolean withCode = request.buildDocument().toXml(0).contains(code);
                sent.add(request.getRequestName() + " " + request.getResponse().getErrorCode() + " " + withCode);
            }
        };
    }

    /** Opens the wizard, types the code, taps Activate and returns the page shown once the error shows. */
    private static Fragment activate(Activity activity, PromoCodeWizard wizard, String code) throws Exception {
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container)).openPage(wizard);
        AppStart.idle();
        ((EditText) activity.findViewById(R.id.insert_promo_edit_text)).setText(code);
        activity.findViewById(R.id.button_right).performClick();
        Fragment shown = null;
        for (int i = 0; i < 50 && !(shown instanceof ActivationErrorFragment); i++) {
            Thread.sleep(100);
            AppStart.idle();
            for (Fragment child : wizard.getChildFragmentManager().getFragments()) {
                shown = child.isVisible() ? child : shown;
            }
        }
        // Any further request would have gone out by now.
        Thread.sleep(500);
        AppStart.idle();
        return shown;
    }
}
