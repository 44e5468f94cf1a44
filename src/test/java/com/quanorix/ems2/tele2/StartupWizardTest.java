package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quanorix.commoncore.core.ServiceProtectedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import unnamed.ActivationErrorPage;
import unnamed.ActivationEvent;
import unnamed.AppComponentRegistry;
import unnamed.DashboardPage;
import unnamed.EventBus3;
import unnamed.HandlerRegistry;
import unnamed.LicenseRefreshTrigger;
import unnamed.LicenseActivationTypes;
import unnamed.ModuleResult;
import unnamed.NetworkAwareComponent;
import unnamed.PreferenceKeys2;
import unnamed.ScanResult3;
import unnamed.SecurityAuditSettings;
import unnamed.ServerResult;
import unnamed.SettingsAccess2;
import unnamed.ValueConverters;
import unnamed.WaitingPage;

/**
 * The startup wizard of a new installation, from the launcher: the refused activation's Retry, and
 * the wizard's end behind the licence check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.HostApplication.class)
public class StartupWizardTest {

    Activity activity;

    /** Language, consent, storage, e-mail: the e-mail's answer starts the activation. */
    void toTheActivation() throws Exception {
        activity = AppStart.launchFromLauncher();
        click(R.id.button_right);
        click(R.id.button_right);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnResume(activity);
        Method postResume = Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(activity);
        click(R.id.button_right);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com"));
    }

    void click(int id) throws InterruptedException {
        AppStart.idle();
        activity.findViewById(id).performClick();
        settle();
    }

    /** The licence server's answer comes back on the main looper. */
    void settle() throws InterruptedException {
        AppStart.idle();
        for (int i = 0; i < 50 && page() instanceof WaitingPage; i++) {
            Thread.sleep(100);
            AppStart.idle();
        }
        AppStart.idle();
    }

    Fragment page() {
        Fragment shown = null;
        for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            shown = page.isVisible() ? page : shown;
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                shown = child.isVisible() ? child : shown;
            }
        }
        return shown;
    }

    /** Retry on the refused activation sends the licence server a new request (refused again). */
    @Test
    public void retryOnTheRefusedActivationAsksTheLicenceServerAgain() throws Exception {
        toTheActivation();
        settle();
        assertTrue(String.valueOf(page()), page() instanceof ActivationErrorPage);
        int asked = EcpStandIn.shared().received("activate").size();

        click(R.id.button_right);

        assertEquals(asked + 1, EcpStandIn.shared().received("activate").size());
        assertTrue(String.valueOf(page()), page() instanceof ActivationErrorPage);
    }

    /**
     * Behind the licence check (at the activation, the test's own call hands an active licence and
     * the activation step's success, as an activation's end does), Finish reloads the app: the
     * restarted main activity shows the dashboard, the core service runs with its permanent
     * notification, the first scan runs, and each handler is registered once (not again beside the
     * previous load's). The first scan runs to its end: its finished event reaches its handlers
     * (FirstScanFeature records it for the security audit), its progress leaves the permanent
     * notification, and the network check that its end schedules (on the Wi-Fi and mobile data
     * answers) runs.
     */
    @Test
    public void theWizardsEndReloadsTheAppIntoItsFullMode() throws Exception {
        toTheActivation();
        AppStartSetUp.activateLicense();
        EventBus3.postWithParams(PreferenceKeys2.DEVICE_STATE_SETTING, new ModuleResult(LicenseActivationTypes.AUTOMATIC_ACTIVATION,
                new ServerResult(0, 0L), null, null, ActivationEvent.Source.FRONTEND_ACTIVATION));
        AppStart.idle();

        activity.findViewById(R.id.button_right).performClick();
        // The new load reads the licence anew: the test hands it again as that load ends.
        AppComponentRegistry.getInstance().getInitLoader().runWhenLoaded(() -> {
            try {
                AppStartSetUp.activateLicense();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The system destroys the finished activity; the load waits for that.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        AppStart.idle();
        ScanResult3 scan = EventBus3.createTask(ValueConverters.adv).getResult();
        activity = AppStart.launch(restart);

        assertEquals(ScanResult3.ScanTrigger.FIRST_SCAN, scan.getTrigger());
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0) instanceof DashboardPage);
        assertNotNull(((ServiceProtectedApplication) RuntimeEnvironment.getApplication()).coreService);
        assertEquals(1, AppStart.notifications().length);
        assertEquals(1, AppComponentRegistry.getInstance().get(HandlerRegistry.class).handlerDescriptors.handlers().stream()
                .filter(handler -> handler.getClass() == LicenseRefreshTrigger.class).count());

        NetworkAwareComponent network = AppComponentRegistry.getInstance().get(NetworkAwareComponent.class);
        for (int i = 0; i < 100 && network.networkTask == null; i++) {
            Thread.sleep(100);
            AppStart.idle();
        }
        assertTrue(SettingsAccess2.hasValue(SecurityAuditSettings.securityAuditActive));
        assertNotEquals(activity.getString(R.string.notification_scan_progress_text),
                String.valueOf(AppStart.notifications()[0].getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertNotNull(network.networkTask);
    }
}
