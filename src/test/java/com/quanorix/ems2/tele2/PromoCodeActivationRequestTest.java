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

import unnamed.ActivationErrorFragment;
import unnamed.BaseRequest;
import unnamed.EcpClient;
import unnamed.Navigator;
import unnamed.PromoCodeWizard;

/**
 * One Activate in the promo wizard with a code in the licence key form sends one activation request,
 * with the code as the key (a promo code's one request: PromoCodeRefusalTest). The licence server's
 * refusal shows the wizard's activation error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class PromoCodeActivationRequestTest {

    @Test
    public void oneActivateSendsOneRequestWithTheKeyFormCode() throws Exception {
        List<String> sent = new ArrayList<>();
        Activity activity = AppStart.launchFromLauncher();
        EcpClient.instance = new EcpClient(EcpClient.getInstance().serverUrl) {
            @Override
            public void execute(BaseRequest<?> request) {
                super.execute(request);
                sent.add(request.buildDocument().toXml(0));
            }
        };

        assertEquals(1, activate(activity, "ABCD-EFGH-IJKL-MNOP-QRST", sent).size());
        assertTrue(sent.get(0), sent.get(0).contains("ABCD-EFGH-IJKL-MNOP-QRST"));
    }

    /** Opens the promo wizard, types the code, taps Activate and waits for the activation error. */
    private static List<String> activate(Activity activity, String code, List<String> sent) throws Exception {
        PromoCodeWizard wizard = new PromoCodeWizard();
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
        assertTrue(String.valueOf(shown), shown instanceof ActivationErrorFragment);
        return sent;
    }
}
