package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quanorix.ems2.core.broadcast.AdminReceiver;
import com.quanorix.ems2.tele2.AppStartSetUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The anti-theft device admin page's Continue (AntitheftStatusController.setStatusText with the
 * page's explanation) asks the system for device admin: ActivationHandler answers the command and
 * starts the add-device-admin screen with that explanation (through ServiceActivity). Asked to
 * remove the device admin, the app's admin receiver answers the system with its warning.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class DeviceAdminContinueTest {


    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void continueRequestsDeviceAdminWithTheExplanation() throws Exception {
        TestComponents.awaitAppStart();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        new AntitheftStatusController().setStatusText(com.quanorix.ems2.tele2.R.string.antitheft_enable_uninstall_protection_info_settings);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(4, started.getIntExtra("EXTERNAL_INTENT_REQUEST_CODE", 0));
        Intent external = started.getParcelableExtra("EXTERNAL_INTENT");
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, external.getAction());
        assertNotNull(external.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
    }

    @Test
    public void removingTheDeviceAdminIsWarnedOf() throws Exception {
        TestComponents.awaitAppStart();
        Application app = RuntimeEnvironment.getApplication();
        Bundle[] answer = new Bundle[1];
        BroadcastReceiver result = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answer[0] = getResultExtras(true);
            }
        };

        app.sendOrderedBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED)
                .setComponent(new ComponentName(app, AdminReceiver.class)), null, result, null, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(com.quanorix.ems2.tele2.R.string.device_admin_title),
                answer[0].getCharSequence(DeviceAdminReceiver.EXTRA_DISABLE_WARNING));
    }
}
