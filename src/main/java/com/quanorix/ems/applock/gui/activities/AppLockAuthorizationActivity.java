/*
 * Full-screen activity that asks the user to authenticate before a locked app is unlocked, using
 * fingerprint on API 23 and up plus pattern and PIN components. Callers start it through
 * createIntent, which packs the app info and theme id into extras with the same keys that
 * onSaveInstanceState writes, so onCreate can restore from either source. On success it either
 * shows an intruder alert view, when one is pending, or unlocks the package and finishes. Results
 * go to the view models obtained in onCreate. The activity finishes itself when paused outside a
 * configuration change, and finish removes its task without animation.
 */
package com.quanorix.ems.applock.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

import com.quanorix.ems2.tele2.R;

import unnamed.AuthorizationViewController;
import unnamed.BaseScreen;
import unnamed.DeviceStateController;
import unnamed.FeatureStatusController;
import unnamed.FingerprintAuthComponent;
import unnamed.IntruderAlertView;
import unnamed.LockedAppInfo;
import unnamed.PatternAuthorizationComponent;
import unnamed.PinAuthorizationPresenter;
import unnamed.ResourceHelper;
import unnamed.SecuritySettingsViewModel;
import androidx.lifecycle.ViewModelProviders;

public class AppLockAuthorizationActivity extends AppCompatActivity implements AuthorizationViewController.AuthorizationListener, AuthorizationViewController.ThemeChangeListener, IntruderAlertView.Listener {

    /**
     * NEW_TASK lets a non-activity context start it, SINGLE_TOP reuses an instance already on top,
     * and NO_ANIMATION skips the entry transition; setFlags replaces any flags already on the
     * intent.
     */
    public static Intent createIntent(Context context, LockedAppInfo appInfo, @StyleRes int themeResId) {
        Bundle bundle = new Bundle();
        putAuthorizationInfo(appInfo, bundle);
        putThemeResId(themeResId, bundle);

        return new Intent(context, AppLockAuthorizationActivity.class)
                .putExtras(bundle)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    /**
     * The keys must match restoreAuthorizationInfo. A null bundle is ignored, and the parent
     * package name is stored even though restore does not require it.
     */
    public static void putAuthorizationInfo(@NonNull LockedAppInfo appInfo, Bundle bundle) {
        if (bundle != null) {
            bundle.putString("package_name", appInfo.getPackageName());
            bundle.putString("parent_package_name", appInfo.getParentPackageName());
            bundle.putString("application_name", appInfo.getApplicationName());
            bundle.putSerializable("protection_state", appInfo.getProtectionState());
        }
    }

    public static void putThemeResId(@StyleRes int themeResId, Bundle bundle) {
        if (bundle != null) {
            bundle.putInt("theme_res_id", themeResId);
        }
    }

    /**
     * These four are assigned only in onCreate, and only when the app info could be restored.
     */
    public SecuritySettingsViewModel themeViewModel;
    public FeatureStatusController authorizationViewModel;
    public DeviceStateController resultViewModel;
    public BaseScreen intruderAlertViewModel;
    /**
     * Built lazily by getAuthorizationComponent.
     */
    @Nullable
    public AuthorizationViewController authorizationComponent;
    @Nullable
    public IntruderAlertView verificationComponent;
    @Nullable
    public ViewGroup contentContainer;

    /**
     * Defaults to the light Aura theme when nothing was passed in.
     */
    @StyleRes
    public int themeResId;

    public LockedAppInfo appInfo;

    @Override
    public void finish() {
        // Zero transitions suppress the exit animation; on Lollipop and later finishAndRemoveTask
        // also drops the task from recents.
        overridePendingTransition(0, 0);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    @Override
    public void onAuthorizationFailed(int reason) {
        resultViewModel.onProtectionEnabled(reason);
    }

    @Override
    public void onAuthorizationSucceeded(int reason) {
        // With an intruder alert pending, the app stays locked until onIntruderAlertResolved, and
        // the alert view is shown over the same container. In both branches onProtectionDisabled
        // is reported with the reason.
        if (authorizationViewModel.isIntruderAlertPending()) {
            if (contentContainer != null) {
                getVerificationComponent().show(contentContainer, authorizationViewModel.getIntruderAlert(), themeResId);
            }
        } else {
            if (appInfo != null) {
                authorizationViewModel.unlockApplication(appInfo.getPackageName());
                finish();
            }
        }

        resultViewModel.onProtectionDisabled(reason);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result is reported after the default back handling.
        intruderAlertViewModel.reportResult();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is preferred over the launch extras because onSaveInstanceState writes the
        // same keys.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        themeResId = restoreThemeResId(bundle);
        // The theme and bar colors are set before super.onCreate so the activity window and any
        // views it inflates use the chosen theme.
        applyTheme();
        applySystemUiColors();

        super.onCreate(savedInstanceState);

        appInfo = restoreAuthorizationInfo(bundle);
        if (appInfo != null) {
            contentContainer = new FrameLayout(this);
            setContentView(contentContainer);

            themeViewModel = ViewModelProviders.of(this).get(SecuritySettingsViewModel.class);
            authorizationViewModel = ViewModelProviders.of(this).get(FeatureStatusController.class);
            resultViewModel = ViewModelProviders.of(this).get(DeviceStateController.class);
            intruderAlertViewModel = ViewModelProviders.of(this).get(BaseScreen.class);
            // Authentication content is shown for the parent package name.
            getAuthorizationComponent().show(contentContainer, appInfo.getParentPackageName(), themeResId);
        } else {
            // Incomplete info ends the activity at once, before any view model or view is created.
            finish();
        }
    }

    @Override
    public void onIntruderAlertResolved() {
        // The alert is cleared before unlocking so a later success does not show it again.
        authorizationViewModel.clearIntruderAlert();

        if (appInfo != null) {
            authorizationViewModel.unlockApplication(appInfo.getPackageName());
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the foreground ends the screen; rotations and other configuration changes are
        // excluded so recreation works, and an already finishing activity is not finished twice.
        if (!isChangingConfigurations() && !isFinishing()) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Nothing is saved without app info, so a restored instance would find no info and finish.
        if (appInfo != null) {
            putAuthorizationInfo(appInfo, bundle);
            putThemeResId(themeResId, bundle);
        }

        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onThemeChanged() {
        themeViewModel.setNotificationsEnabled(!themeViewModel.getSettingsManager().isRunning()); // Toggle theme

        // getThemeResource picks the theme from the isRunning value that the preceding line
        // inverts.
        themeResId = getThemeResource(); // Update theme resource

        if (contentContainer != null) {
            // Only the content and system bars are refreshed; applyTheme is not called again here.
            getAuthorizationComponent().show(contentContainer, appInfo.getPackageName(), themeResId); // Refresh content
            applySystemUiColors();
        }
    }

    public final void applyTheme() {
        setTheme(themeResId);
    }

    /**
     * All themes lay content out behind the status and navigation bars. The light theme on API 26
     * and later adds the light-bar flags, which need that level, so the bar icons turn dark. On
     * Lollipop and later both bars take the solid background color, light for the light theme and
     * dark for any other theme id.
     */
    public final void applySystemUiColors() {
        int systemUiFlags;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && R.style.Aura_Theme_Light == themeResId) {
            systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            @ColorInt int color = R.style.Aura_Theme_Light == themeResId ? ResourceHelper.getColor(R.color.aura_background_light_solid) : ResourceHelper.getColor(R.color.aura_background_dark_solid);
            getWindow().setStatusBarColor(color);
            getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * Built once and reused. The fingerprint component is added only on API 23 and later, while
     * pattern and PIN are always added; this activity serves as auth config and as both listeners.
     */
    public final AuthorizationViewController getAuthorizationComponent() {
        if (authorizationComponent == null) {
            AuthorizationViewController.Builder builder = new AuthorizationViewController.Builder(authorizationViewModel);
            builder.addComponentIf(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M, FingerprintAuthComponent::new);
            builder.addComponent(new PatternAuthorizationComponent());
            builder.addComponent(new PinAuthorizationPresenter());
            builder.setAuthConfig(this);
            builder.setAuthorizationListener(this);
            builder.setThemeChangeListener(this);

            authorizationComponent = builder.build();
        }

        return authorizationComponent;
    }

    public final IntruderAlertView getVerificationComponent() {
        if (verificationComponent == null) {
            IntruderAlertView.Builder builder = new IntruderAlertView.Builder();
            builder.setListener(this);
            verificationComponent = builder.build();
        }

        return verificationComponent;
    }

    @StyleRes
    public final int getThemeResource() {
        // Dark when isRunning is true, light otherwise.
        return themeViewModel.getSettingsManager().isRunning() ? R.style.Aura_Theme_Dark : R.style.Aura_Theme_Light;
    }

    @Nullable
    public final LockedAppInfo restoreAuthorizationInfo(Bundle bundle) {
        // Returns null unless the package name, application name and protection state are all
        // present; the parent package name may be null.
        LockedAppInfo appInfo = null;

        if (bundle != null) {
            String packageName = bundle.getString("package_name");
            String parentPackageName = bundle.getString("parent_package_name");
            String applicationName = bundle.getString("application_name");
            LockedAppInfo.ProtectionState protectionState = (LockedAppInfo.ProtectionState) bundle.getSerializable("protection_state");
            if (packageName != null && applicationName != null && protectionState != null) {
                appInfo = new LockedAppInfo(packageName, parentPackageName, applicationName, protectionState);
            }
        }

        return appInfo;
    }

    @StyleRes
    public final int restoreThemeResId(@Nullable Bundle bundle) {
        // Falls back to the light theme when the bundle is null or lacks the key.
        return bundle != null ? bundle.getInt("theme_res_id", R.style.Aura_Theme_Light) : R.style.Aura_Theme_Light;
    }
}
