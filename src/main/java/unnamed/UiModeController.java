package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.quanorix.ems.gui.MainActivity;

/**
 * Controller of MainActivity, holding information about current {@link UiMode}. Restarts or finishes MainActivity
 * if the license has expired.
 */
public class UiModeController {
    public UiMode uiMode;
    public ActivityHelper<MainActivity> uiController;
    public MainActivity activity;
    public UserSettings userSettings;
    public BankingStatusViewModel loginState;

    /**
     * State of MainActivity.
     * <ul>
     *     <li>{@link #WIZARD} - No license yet.</li>
     *     <li>{@link #NORMAL} - Active license, or authentication pending.</li>
     *     <li>{@link #EXPIRED} - License is not active.</li>
     * </ul>
     */
    public enum UiMode {
        WIZARD,
        NORMAL,
        EXPIRED,
    }

    /**
     * Each refresh event rechecks the license state.
     */
    private void onLicenseChanged(Void aVoid) {
        finishIfExpired();
    }

    /**
     * Constructor of {@link UiModeController}.
     *
     * @param activity           MainActivity
     * @param savedInstanceState an optional Bundle containing the previously saved {@link UiMode}.
     */
    public UiModeController(MainActivity activity, Bundle savedInstanceState) {
        // Settings and login state must be loaded before restoreState, because it calls
        // resolveUiMode. createUiController then resolves uiMode again and overwrites the restored
        // value.
        this.activity = activity;
        userSettings = ViewModelProviders.ofActivity(activity).get(UserSettings.class);
        loginState = ViewModelProviders.ofActivity(this.activity).get(BankingStatusViewModel.class);
        restoreState(savedInstanceState);
        observeLicense();
        this.uiController = createUiController();
        uiController.onCreate(savedInstanceState);
    }

    /**
     * Resolves {@link UiMode} depending on application state.
     *
     * @return specific {@link UiMode} according to application state.
     */
    public final UiMode resolveUiMode() {
        boolean hasLicense = userSettings.hasLicense();
        boolean licenseActive = userSettings.isLicenseActive();
        // Authentication counts as pending when it is supported but not yet available.
        boolean isAuthenticationPending = loginState.isSupported() && !loginState.isAvailable();


        // Without a license the mode is always WIZARD. EXPIRED needs a license that is inactive
        // while no authentication is pending.
        if (hasLicense) {
            if (licenseActive || isAuthenticationPending) {
                return UiMode.NORMAL;
            } else {
                return UiMode.EXPIRED;
            }
        } else {
            return UiMode.WIZARD;
        }
    }

    /**
     * Creates specific router of activity depending on UiMode.
     *
     * @return {@link ActivityHelper} router for MainActivity.
     */
    public final ActivityHelper<MainActivity> createUiController() {
        this.uiMode = resolveUiMode();

        ActivityHelper<MainActivity> controller;

        // WIZARD falls through to the default branch.
        switch (this.uiMode) {
            case NORMAL:
                controller = new MainActivityPresenter(activity);
                break;
            case EXPIRED:
                controller = new MainMenuPresenter(activity);
                break;
            default:
                controller = new MainActivityMenuHider(activity);
                break;
        }

        return controller;
    }

    /**
     * Called on a new intent receipt.
     *
     * @param intent a new intent.
     */
    public void onNewIntent(Intent intent) {
        uiController.onNewIntent(intent);
    }


    /**
     * If the license is not active, restarts the activity when it is started, otherwise finishes it.
     */
    public final void finishIfExpired() {
        // Unlike resolveUiMode, this ignores pending authentication.
        boolean hasLicense = userSettings.hasLicense();
        boolean isLicenseActive = userSettings.isLicenseActive();

        if (hasLicense && !isLicenseActive) {
            // A started activity is restarted. One that is not yet started is finished.
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                PageNavigator.restartActivity(activity);
            else
                activity.finish();
        }
    }

    /**
     * Observes refresh events of {@link BankingStatusViewModel} while the license is not active.
     */
    public final void observeLicense() {
        // The observer is registered only if the license is inactive at construction. It is bound
        // to the activity's lifecycle.
        if (!userSettings.isLicenseActive()) {
            loginState.getRefreshEvent().observe(activity, aVoid -> onLicenseChanged(aVoid));
        }
    }

    /**
     * Saves {@link UiMode} to given {@link Bundle}.
     *
     * @param outState bundle containing state information
     */
    public void saveState(Bundle outState) {
        if (uiMode != null) {
            // The ordinal is saved, so reordering UiMode constants changes how saved states are
            // read back.
            outState.putInt("KEY_UI_MODE", uiMode.ordinal());
        }
    }

    /**
     * Restores UI state from bundle and restarts the activity if the saved {@link UiMode}
     * differs from the current one.
     *
     * @param savedInstanceState bundle containing state information
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key gives -1, which is treated as NORMAL, and a saved 2 restores EXPIRED.
            // An ordinal outside the enum throws ArrayIndexOutOfBoundsException.
            int mode = savedInstanceState.getInt("KEY_UI_MODE", -1);
            uiMode = (mode != -1) ? UiMode.values()[mode] : UiMode.NORMAL;

            // A restart happens when the saved mode no longer matches the current application
            // state.
            if (uiMode != resolveUiMode())
                PageNavigator.restartActivity(activity);
        }
    }
}
