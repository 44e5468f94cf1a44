package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ecpserver.EcpServer;
import unnamed.AntitheftPortalLogIn;
import unnamed.AppComponentRegistry;
import unnamed.HandlerRegistry;
import unnamed.PropertyStoreAdapter;
import unnamed.ServiceLocator2;
import unnamed.SimMatchingController;
import unnamed.TelekomPrefs;
import unnamed.ConfigSettings;
import unnamed.EventBus3;
import unnamed.EventSubscriber;
import unnamed.TestComponents;
import unnamed.FeatureRegistry;
import unnamed.ItemPosition;
import unnamed.OnDemandAction;
import unnamed.RequestEvents;

/**
 * The anti-theft's portal sync, which the anti-theft module registers: the result of an on-demand
 * action the portal asked for goes back to the portal, and the sync's refresh asks the portal for
 * the anti-theft's configurations (the requests the app hands to its transport).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AntitheftPortalSyncTest {

    public static class SentRequests implements EventSubscriber {
        public final List<String> names = new ArrayList<>();

        @Handler(declaredIn = RequestEvents.class, key = "ECP_REQUEST_SENT")
        public void onSent(String name) {
            names.add(name);
        }
    }

    /**
     * The app started, its requests watched, then put in the state an activation and the portal
     * log-in leave (turning anti-theft on with the portal already refreshes the configurations).
     */
    private SentRequests startAndWatchRequests() throws InterruptedException {
        TestComponents.awaitAppStart();
        SentRequests sent = new SentRequests();
        EventBus3.registerListener(sent);
        AntitheftPortalLogIn.logIn();
        return sent;
    }

    @Test
    public void theResultOfAnOnDemandActionIsSentToThePortal() throws InterruptedException {
        SentRequests sent = startAndWatchRequests();

        FeatureRegistry.registerListener(new ItemPosition(new OnDemandAction("AT_SIREN", 7L), 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sent.names.toString(), sent.names.contains("post-on-demand-action-result"));
    }

    @Test
    public void theRefreshAsksThePortalForTheAntitheftConfigurations() throws InterruptedException {
        SentRequests sent = startAndWatchRequests();

        EventBus3.enqueue(ConfigSettings.firstSetting);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sent.names.toString(), sent.names.contains("get-configuration"));
    }

    @Test
    public void anUntrustedSimLocksTheDeviceAndIsReportedToThePortal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EcpServer server = EcpStandIn.shared();
        startAndWatchRequests();
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(
                new ComponentName(app, com.quanorix.ems2.core.broadcast.AdminReceiver.class));
        PropertyStoreAdapter store = AppComponentRegistry.getInstance().get(PropertyStoreAdapter.class);
        store.put(TelekomPrefs.webServiceImsi, "250011111111111");
        ((SimMatchingController) ServiceLocator2.get(HandlerRegistry.class).findComponent(SimMatchingController.class))
                .addTrustedSim("Home SIM");
        shadowOf(Looper.getMainLooper()).idle();
        int events = server.received.getOrDefault("post-device-event", new ArrayList<>()).size();

        store.put(TelekomPrefs.webServiceImsi, "250022222222222");
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        for (int i = 0; i < 30 && server.received.getOrDefault("post-device-event", new ArrayList<>()).size() <= events; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }

        Intent started = shadowOf(app).getNextStartedActivity();
        while (started != null && !started.getComponent().getClassName().endsWith("DeviceLockActivity")) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertTrue("device lock", started != null);
        assertTrue(server.received.get("post-device-event").size() > events);
    }
}
