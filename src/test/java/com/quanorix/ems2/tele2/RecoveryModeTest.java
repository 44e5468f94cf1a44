package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.quanorix.commoncore.core.ServiceProtectedApplication;
import com.quanorix.ems.recovery.gui.activity.RecoveryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * RecoveryActivity runs in the process the manifest gives it, where the app starts its recovery
 * mode (EmsRecoveryModeInitializer) instead of the main one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = RecoveryModeTest.RecoveryProcessApplication.class)
public class RecoveryModeTest {

    /**
     * The app in RecoveryActivity's process, as -Dstart=RecoveryActivity starts it.
     */
    public static class RecoveryProcessApplication extends AppStart.HostApplication {
        @Override
        protected String startName() {
            return "RecoveryActivity";
        }
    }

    /**
     * The recovery screen opens on the recovery graph, and its "Clear data" has the system clear the
     * app's data (no PIN is set, so none is asked).
     */
    @Test
    public void theRecoveryScreenOpensInItsProcessAndClearsTheData() {
        ServiceProtectedApplication app = (ServiceProtectedApplication) RuntimeEnvironment.getApplication();
        Activity activity = AppStart.launch(new Intent(app, RecoveryActivity.class));

        activity.findViewById(R.id.recovery_main_clear_data).performClick();
        AppStart.idle();

        assertFalse(app.isMainProcess);
        assertTrue(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }
}
