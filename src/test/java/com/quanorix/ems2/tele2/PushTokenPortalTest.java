package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.quanorix.commoncore.core.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ecpserver.EcpServer;
import unnamed.AppComponentRegistry;
import unnamed.HandlerRegistry;
import unnamed.TimeProvider;

/**
 * A new push token, as Firebase hands it to the app's messaging service, goes to the server with
 * the seat data the app sends next (its messaging id), so the portal can send the device its pushes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class PushTokenPortalTest {

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewPushTokenGoesToTheServerWithTheNextSeatData() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        EcpServer server = EcpStandIn.start();
        try {
            AppStartSetUp.activateLicense();
            // The library starts the messaging service with the new token; the system hands it the start.
            Application app = RuntimeEnvironment.getApplication();
            new FcmBroadcastProcessor(app).process(
                    new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
            Intent start = null;
            for (int i = 0; i < 50 && start == null; i++) {
                idle();
                Intent next = shadowOf(app).getNextStartedService();
                start = next != null && "com.google.firebase.MESSAGING_EVENT".equals(next.getAction()) ? next : null;
            }
            assertNotNull("the messaging service is started", start);
            Robolectric.buildService(FirebaseMessagingService.class, start).create().startCommand(0, 1);
            idle();

            // Three minutes pass, on the app's clock too: the seat data check falls due.
            AppComponentRegistry.getInstance().get(HandlerRegistry.class).handlersByClass.put(TimeProvider.class,
                    new TimeProvider() {
                        @Override
                        public long now() {
                            return System.currentTimeMillis() + 181_000L;
                        }
                    });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
            for (int i = 0; i < 50 && server.received("post-seat-data").isEmpty(); i++) {
                idle();
            }

            assertEquals(1, server.received("post-seat-data").size());
            String seatData = server.received("post-seat-data").get(0);
            assertTrue(seatData, seatData.contains("msgid=\"token-1\""));
        } finally {
            server.stop();
        }
    }
}
