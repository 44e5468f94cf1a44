package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.quanorix.commoncore.core.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ecpserver.EcpServer;
import unnamed.AntitheftLegacyWizardFragment;
import unnamed.Navigator;

/**
 * A new push token, as Firebase hands it to the app's messaging service, goes to the portal with
 * the device's next association (its messaging id), so the portal can send the device its pushes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class PushTokenPortalTest {

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        ((EditText) (field instanceof EditText ? field : field.findViewById(R.id.edittext))).setText(text);
    }

    @Test
    public void aNewPushTokenGoesToThePortalWithTheAssociation() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        EcpServer server = EcpStandIn.start();
        try {
            // The library starts the messaging service with the new token; the system hands it the start.
            Application app = RuntimeEnvironment.getApplication();
            new FcmBroadcastProcessor(app).process(
                    new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
            Intent start = null;
            for (int i = 0; i < 50 && start == null; i++) {
                idle();
                start = shadowOf(app).getNextStartedService();
            }
            assertNotNull("the messaging service is started", start);
            Robolectric.buildService(FirebaseMessagingService.class, start).create().startCommand(0, 1);
            idle();

            // The anti-theft's portal log-in.
            Activity activity = AppStart.launchFromLauncher();
            ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container))
                    .openPage(new AntitheftLegacyWizardFragment());
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.button_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            type(activity, R.id.antitheft_log_in_email, "user@mail.test");
            type(activity, R.id.antitheft_log_in_password, "Secret123");
            activity.findViewById(R.id.button_right).performClick();
            for (int i = 0; i < 50 && server.received("association").isEmpty(); i++) {
                idle();
            }

            assertEquals(1, server.received("association").size());
            assertTrue(server.received("association").get(0), server.received("association").get(0)
                    .contains("msgid=\"token-1\""));
        } finally {
            server.stop();
        }
    }
}
