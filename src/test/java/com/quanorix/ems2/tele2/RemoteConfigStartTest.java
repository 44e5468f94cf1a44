package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.RemoteConfigController;
import unnamed.RetryScheduler;
import unnamed.ServiceLocator2;
import unnamed.TestComponents;

/**
 * Firebase with the shipped configuration: the start initialises the default FirebaseApp from the
 * google-services values, and the remote configuration's fetch goes out, fails (no Firebase server
 * can be had) and leaves the defaults in place, with a retry scheduled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class RemoteConfigStartTest {

    @Test
    public void theStartInitialisesFirebaseAndAFailedFetchKeepsTheDefaults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestComponents.awaitAppStart();
        RemoteConfigController controller = ServiceLocator2.getManager(RemoteConfigController.class);
        long end = System.currentTimeMillis() + 30_000;
        while (controller.fetchTask.getState() != RetryScheduler.STATE_SCHEDULED && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertFalse("the default app is initialised", FirebaseApp.getApps(app).isEmpty());
        assertTrue(controller.isInitialized());
        assertEquals("the fetch failed and a retry waits", RetryScheduler.STATE_SCHEDULED, controller.fetchTask.getState());
        assertEquals(FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE, controller.firebaseConfig.getInfo().getLastFetchStatus());
        assertTrue("the defaults stay", controller.firebaseConfig.getAll().isEmpty());
    }
}
