package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Looper;

import com.quanorix.commoncore.core.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import ecpserver.EcpServer;
import unnamed.AntitheftFeature;
import unnamed.AntitheftPortalLogIn;
import unnamed.AppSettings2;
import unnamed.CredentialsViewModel;
import unnamed.DeviceEvent;
import unnamed.EventBus3;
import unnamed.LockEvents;
import unnamed.RingtoneFragment;
import unnamed.SettingsAccess2;

/**
 * A push message with an anti-theft action code, as Firebase hands it to the app, makes the
 * anti-theft's portal sync ask the server for its on-demand actions, and the action is carried out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class PortalActionPushTest {

    private static void waitFor(EcpServer server, String command, int count) throws InterruptedException {
        for (int i = 0; i < 50 && server.received(command).size() < count; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Delivers a push message as Play services does: to the push receiver the manifest names, which
     * starts the messaging service with it; the system then hands the service that start.
     */
    private static void push(String message) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("message", message));
        Intent start = null;
        for (int i = 0; i < 50 && start == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedService();
            start = next != null && "com.google.firebase.MESSAGING_EVENT".equals(next.getAction()) ? next : null;
        }
        assertNotNull("the messaging service is started", start);
        Robolectric.buildService(FirebaseMessagingService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void anAntitheftActionPushFetchesThePortalsActionAndCarriesItOut() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        EcpServer server = EcpStandIn.start();
        try {
            AntitheftFeature antitheft = AntitheftPortalLogIn.logIn();
            // Turned on, anti-theft has asked for the actions once already, when there were none.
            waitFor(server, "get-on-demand-actions", 1);
            int asked = server.received("get-on-demand-actions").size();
            server.queueAction("AT_FEATURE", 1, "", "");

            // Licence id, then a code of no product, which asks nothing; then product 2 (anti-theft)
            // with command 3 (action), and the payload.
            push("A1,3,0");
            push("A1,515,0");
            waitFor(server, "post-on-demand-action-result", 1);

            assertEquals(asked + 1, server.received("get-on-demand-actions").size());
            assertTrue(server.received("post-on-demand-action-result").get(0).contains("seqnum=\"1\" result=\"0\""));
            assertFalse(antitheft.isEnabled());
        } finally {
            server.stop();
        }
    }

    /**
     * The portal's siren: the device is locked with the portal's reason (5) and the alarm sounds
     * (the portal is told: SIREN_STARTED); lifting the lock stops it (SIREN_STOPPED).
     */
    @Test
    public void aSirenActionLocksTheDeviceAndSoundsTheAlarmUntilTheLockIsLifted() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        EcpServer server = EcpStandIn.start();
        try {
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
            AntitheftPortalLogIn.logIn();
            waitFor(server, "get-on-demand-actions", 1);
            server.queueAction("AT_SIREN", 1, "", "");

            push("A1,515,0");
            waitFor(server, "post-device-event", 2);

            assertEquals(5, (int) SettingsAccess2.getValue(AppSettings2.deviceLockState));
            List<String> events = server.received("post-device-event");
            assertTrue(events.toString(), events.get(events.size() - 1).contains("type=\"" + DeviceEvent.SIREN_STARTED.ordinal() + "\""));
            for (int i = 0; i < 20 && RingtoneFragment.mediaPlayer == null; i++) {
                Thread.sleep(100);
            }
            assertTrue(RingtoneFragment.mediaPlayer.isPlaying());

            EventBus3.createTask(LockEvents.lockCleared);
            waitFor(server, "post-device-event", events.size() + 1);
            events = server.received("post-device-event");
            assertTrue(events.toString(), events.get(events.size() - 1).contains("type=\"" + DeviceEvent.SIREN_STOPPED.ordinal() + "\""));
        } finally {
            server.stop();
        }
    }

    /** The portal's wipe: the device is wiped, and the portal told it was received and executed. */
    @Test
    public void aWipeActionWipesTheDeviceAndReportsIt() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        EcpServer server = EcpStandIn.start();
        try {
            AntitheftPortalLogIn.logIn();
            waitFor(server, "get-on-demand-actions", 1);
            server.queueAction("DEVICE_WIPE", 1, "", "");

            push("A1,515,0");
            waitFor(server, "post-device-event", 2);

            DevicePolicyManager dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
            assertTrue(shadowOf(dpm).getWipeCalledTimes() > 0);
            List<String> events = server.received("post-device-event");
            assertTrue(events.toString(), events.get(events.size() - 1).contains("type=\"" + DeviceEvent.WIPE_EXECUTED.ordinal() + "\""));
        } finally {
            server.stop();
        }
    }

    /** The portal's notice becomes the lock screen's message: the lock screen shows it at once and on opening. */
    @Test
    public void aNoticeIsShownOnTheLockScreen() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        EcpServer server = EcpStandIn.start();
        try {
            AntitheftPortalLogIn.logIn();
            waitFor(server, "get-on-demand-actions", 1);
            server.queueAction("AT_SET_NOTICE", 1, "0", "Please call 555 0100");
            CredentialsViewModel lockScreen = new CredentialsViewModel();

            push("A1,515,0");
            waitFor(server, "post-on-demand-action-result", 1);

            assertEquals("Please call 555 0100", lockScreen.getStatusMessage().getValue());
            assertEquals("Please call 555 0100", lockScreen.getUsername());
        } finally {
            server.stop();
        }
    }
}
