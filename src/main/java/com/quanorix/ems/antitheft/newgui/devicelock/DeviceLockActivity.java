/*
 * Hosts the device lock screen. onCreate builds a DeviceLockView and records in overlayMode how it
 * was shown: attached as an overlay window through AntiTheftController when the controller is
 * active, otherwise set as the content view. onCreateAsync then gets CredentialsViewModel, pushes
 * the first page, and observes the login and enabled states to finish the screen or show and hide
 * the panel. Protection is turned on at resume and off at pause, each time on a background
 * executor. onDestroy undoes the overlay attach and the feature toggle.
 */
package com.quanorix.ems.antitheft.newgui.devicelock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.quanorix.guipages.initializers.AsyncActivity;

import unnamed.AntiTheftController;
import unnamed.OptionSelectionPresenter;
import unnamed.ResourceUtils;
import androidx.lifecycle.ViewModelProviders;
import unnamed.ComponentProvider4;
import unnamed.CredentialsViewModel;
import unnamed.AppComponentRegistry;
import unnamed.DeviceLockView;
import unnamed.FeatureToggleModule;

/**
 * Main DeviceLocked screen activity.
 */
public class DeviceLockActivity
    extends AsyncActivity
    implements ComponentProvider4 {

    /**
     * Created in onCreate and set to null in onDestroy, which is why onLockStateChanged checks it
     * for null.
     */
    public DeviceLockView deviceLockView;
    public CredentialsViewModel credentialsViewModel;
    public FeatureToggleModule featureToggleModule;
    /**
     * Decided once in onCreate; the logout click, the lock-state updates and the removal in
     * onDestroy all branch on it, so the view is handled the same way it was attached.
     */
    public boolean overlayMode;

    private void onLogoutClick(View view) {
        credentialsViewModel.logout();
    }

    /**
     * Only Boolean.TRUE closes the screen; null and FALSE keep it open. The zero transition makes
     * the activity disappear without an exit animation.
     */
    private void onUnlocked(Boolean unlocked) {
        if (Boolean.TRUE.equals(unlocked)) {
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * A locked state hides the panel and an unlocked state shows it. In overlay mode the
     * controller also receives the state for the attached view.
     */
    private void onLockStateChanged(Boolean locked) {
        if (null != deviceLockView) {
            deviceLockView.setPanelVisible(!locked);
        }

        if (overlayMode) {
            getAntiTheftController().updateOverlay(deviceLockView, locked);
        }
    }

    private void applyProtectionState(boolean enable) {
        credentialsViewModel.setProtectionEnabled(enable);
    }

    /**
     * Sets the extra that onCreateAsync reads to open MAIN_PROACTIVE_PROTECTION instead of MAIN.
     */
    public static void putProactiveMode(Bundle args) {
        args.putBoolean("KEY_PROACTIVE_PROTECTION_MODE", true);
    }

    @Override
    public Class<? extends AsyncActivity> getTargetActivity() {
        return DeviceLockActivity.class;
    }

    /**
     * Wraps the incoming context with the option returned by OptionSelectionPresenter, so the
     * activity works with that locale-wrapped context from the start.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ResourceUtils.wrapContextWithLocale(newBase,
            new OptionSelectionPresenter().getCurrentOption()));
    }

    public final AntiTheftController getAntiTheftController() {
        return getPresenter(AntiTheftController.class);
    }

    public final void disableProtection() {
        setProtectionAsync(false);
    }

    public final void enableProtection() {
        setProtectionAsync(true);
    }

    /**
     * Each call is queued on the app-wide executor, so setProtectionEnabled runs off the calling
     * thread and may finish after onPause or onResume has returned.
     */
    public final void setProtectionAsync(boolean enabled) {
        AppComponentRegistry.getInstance().getExecutor().execute(() -> applyProtectionState(enabled));
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deviceLockView = new DeviceLockView(this, this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // hardware accelerated, show when locked, fullscreen
        getWindow().addFlags(17302528);

        // The controller decides between an overlay window, whose type it also supplies, and an
        // ordinary content view.
        if (getAntiTheftController().isActive()) {
            // additionally watch outside touch and layout without limits
            getWindow().addFlags(17565184);

            getWindow().setType(getAntiTheftController().getWindowType());

            getAntiTheftController().attachOverlay(deviceLockView);
            overlayMode = true;
        } else {
            // additionally dim behind
            getWindow().addFlags(17302530);
            setContentView(deviceLockView);
            overlayMode = false;
        }
    }

    @Override
    public void onCreateAsync(@Nullable Bundle savedInstanceState) {
        super.onCreateAsync(savedInstanceState);

        // The view model exists only from this point on; onPause and onResume make their
        // protection calls only when isReady() is true.
        credentialsViewModel = ViewModelProviders.of(this).get(CredentialsViewModel.class);

        // Only in overlay mode does a click on the lock view log out.
        if (overlayMode) {
            deviceLockView.setOnClickListener(this::onLogoutClick);
        }

        // Each step is null-checked because the intent may carry no extras. A missing key reads as
        // false, which selects MAIN.
        boolean enableProactiveProtection = getIntent() != null &&
            getIntent().getExtras() != null &&
            getIntent().getExtras().getBoolean("KEY_PROACTIVE_PROTECTION_MODE");

        LockScreenScreen launchScreen = LockScreenScreen.MAIN;
        if (enableProactiveProtection) {
            launchScreen = LockScreenScreen.MAIN_PROACTIVE_PROTECTION;
        }

        deviceLockView.pushPage(launchScreen);

        credentialsViewModel.getLoginRequired().observe(this, this::onUnlocked);
        credentialsViewModel.getEnabledState().observe(this, this::onLockStateChanged);

        // If the activity is already resumed when this async step runs, protection is enabled here
        // as well.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            enableProtection();
        }

        // The feature toggle exists only on API 26 (O) and above; onDestroy turns it off only if
        // it was created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            featureToggleModule = ViewModelProviders.of(this).get(FeatureToggleModule.class);
            featureToggleModule.setFeatureEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        if (null != deviceLockView) {
            // An overlay view was attached through the controller rather than set as content, so
            // it is removed through the controller too.
            if (overlayMode) {
                getAntiTheftController().removeView(deviceLockView);
            }

            deviceLockView.clearCurrentPage();
            deviceLockView = null;
        }

        if (null != featureToggleModule) {
            featureToggleModule.setFeatureEnabled(false);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isReady()) {
            disableProtection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isReady()) {
            enableProtection();
        }
    }

    public void resetCredentials() {
        credentialsViewModel.resetStatus();
    }

    public enum LockScreenScreen {
        MAIN,
        MAIN_PROACTIVE_PROTECTION,
        UNLOCK,
        UNLOCKED,
        CONTACT_DETAIL,
        FORGOTTEN_PASSWORD,
        ENTER_UNLOCK_CODE,
        CUSTOMER_SUPPORT,
    }

    /**
     * Action identifiers passed to navigate by the lock-screen pages, for example BACK from the
     * customer support page and UNLOCK from the locked page.
     */
    public interface DeviceLockNavigator {
        String BACK = "back";
        String UNLOCK = "unlock";
        String CONTACT_DETAIL = "contact_detail";
        String EMERGENCY_CALL = "emergency_call";
        String FORGOTTEN_PASSWORD = "forgotten_password";
        String ENTER_UNLOCK_CODE = "enter_unlock_code";
        String CUSTOMER_CARE = "customer_care";

        /**
         * Triggers navigation action by given action identifier.
         *
         * @param action navigation action identifier
         */
        void navigate(String action);
    }
}
