package com.quanorix.ems2.tele2;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.preference.PreferenceManager;

import com.quanorix.commoncore.core.CoreService;
import com.quanorix.commoncore.core.ServiceProtectedApplication;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppComponentRegistry;
import unnamed.AppSettings2;
import unnamed.SharedPrefsStorage;

/**
 * AppStart on an installation whose startup wizard was completed earlier (README, "Start the app"):
 * {@code mvn -B test -Dtest=AppStartSetUp [-Dstart=<activity or page>]}. The app starts in its full
 * mode (AppInitializer.setProtectionMode), so the pages that the main mode's modules serve
 * (settings, anti-theft...) can be opened. Nothing else is set: no licence, no account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class AppStartSetUp extends AppStart {

    /**
     * The app, with the "startup wizard completed" flag stored as the wizard's end stores it
     * (LicenseUpdateCommands), before the app's start reads it. The full mode starts and binds the
     * core service; Robolectric runs no service for a bind (it would connect a null binder), so the
     * bind is refused, as for a service that cannot be bound: the app keeps no core service. Each
     * start gets a registry of its own, since tests that start the app share one sandbox.
     */
    public static class SetUpApplication extends ServiceProtectedApplication {
        @Override
        public void onCreate() {
            AppComponentRegistry.instance = null;
            shadowOf(this).declareComponentUnbindable(new ComponentName(this, CoreService.class));
            new SharedPrefsStorage(PreferenceManager.getDefaultSharedPreferences(this))
                    .putBoolean(AppSettings2.startupWizardCompleted.getKey(), true);
            super.onCreate();
        }
    }
}
