/*
 * Builds a developer menu of buttons, each of which opens one screen or dialog so it can be
 * checked without walking the normal flow. onCreate fetches the StorageAccessViewModel.
 * onViewCreated runs after it and reads the granted folders from that model to decide whether the
 * SD card button appears. The critical, detection and progress pages are built once in
 * onViewCreated with fixed arguments and captured by their click lambdas. The other handlers build
 * a new page on each click and pass it to getNavigator().openPage, and dialogs are shown as
 * children of this fragment.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

public class DebugMenuFragment extends DebugInfoPage {
    /**
     * Set in onCreate, and onViewCreated reads it, so it must not be used before onCreate has run.
     */
    public StorageAccessViewModel storagePermissions;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.debug_screens);

        // Arguments that hold only THREATS_SEVERITY_CRITICAL set to true; the threat-risk button
        // opens this page.
        Bundle criticalScanResultArg = new Bundle();
        criticalScanResultArg.putBoolean("THREATS_SEVERITY_CRITICAL", true);
        BankingProtectionResolveFragment criticalScanResultPage = new BankingProtectionResolveFragment();
        criticalScanResultPage.setArguments(criticalScanResultArg);


        // The same page type with only THREATS_CONTAINS_DETECTION set to true; the
        // scan-issue-detection button opens this page.
        Bundle detectionScanResultArg = new Bundle();
        detectionScanResultArg.putBoolean("THREATS_CONTAINS_DETECTION", true);
        BankingProtectionResolveFragment detectionScanResultPage = new BankingProtectionResolveFragment();
        detectionScanResultPage.setArguments(detectionScanResultArg);


        // The progress page gets a sample ThreatSummary under WIZARD_SCAN_RESULT and a scan length
        // of 12000 under EXTRA_SCAN_LENGTH; putSerializable requires ThreatSummary to be
        // Serializable.
        Bundle wizardProgressArgs = new Bundle();
        ThreatSummary scannedApp = new ThreatSummary("com.example.shield", "Sample Shield", LaunchType.SAFE_LAUNCHER_IN_APP);
        wizardProgressArgs.putSerializable("WIZARD_SCAN_RESULT", scannedApp);
        wizardProgressArgs.putInt("EXTRA_SCAN_LENGTH", 12000);

        // Built once each time the view is created, so every click of the progress button opens
        // this same instance with these arguments.
        final ScanProgressFragment wizardProgressPage = new ScanProgressFragment();
        wizardProgressPage.setArguments(wizardProgressArgs);

        // The SD card button is offered only from API 24 (N) upward and only when at least one
        // folder is granted. The list is read once here, so folders granted later appear only
        // after the view is created again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Sd card folder access.
            final List<ExternalMediaInfo> foldersWithPermission = storagePermissions.getGrantedFolders();
            if (foldersWithPermission.size() > 0) {
                // The lambda captures the list read above, which the handler relies on being
                // non-empty.
                addDebugButton(R.string.debug_request_sd_card_permission, clickedView -> onSdCardPermissionClicked(foldersWithPermission, clickedView));
            }
        }

        addDebugButton(R.string.debug_myems_licenses, clickedView -> onRunningTasksClicked(clickedView));
        addDebugButton(R.string.debug_payment_protection_scan_issue_detection, clickedView -> openScanIssueScreen(detectionScanResultPage, clickedView));

        addDebugButton(R.string.debug_payment_protection_scan_issue_threat_risk, clickedView -> openScanIssueRiskScreen(criticalScanResultPage, clickedView));
        addDebugButton(R.string.debug_payment_protection_scan_progress, clickedView -> openScanProgressScreen(wizardProgressPage, clickedView));
        // Opens the resolve page with the wizard's arguments only, unlike the critical and
        // detection variants built above.
        addDebugButton(R.string.debug_payment_protection_scan_issue_threat_potential, clickedView -> onPotentialThreatClicked(clickedView));

        addDebugButton(R.string.debug_payment_protection_scan_issue_wifi, clickedView -> onWifiIssueClicked(clickedView));
        addDebugButton(R.string.debug_payment_protection_scan_issue_root, clickedView -> onRootIssueClicked(clickedView));
        addDebugButton(R.string.debug_antitheft_optimization, clickedView -> onAntitheftOptimizationClicked(clickedView));
        addDebugButton(R.string.debug_antitheft_reset_password_online, clickedView -> onResetPasswordOnlineClicked(clickedView));
        addDebugButton(R.string.debug_antitheft_reset_password_offline, clickedView -> onResetPasswordOfflineClicked(clickedView));
        addDebugButton(R.string.debug_sms_commands, clickedView -> onSmsCommandsClicked(clickedView));
        addDebugButton(R.string.debug_sms_tool, clickedView -> onSmsToolClicked(clickedView));
        addDebugButton(R.string.debug_ab_testing, clickedView -> onAbTestingClicked(clickedView));
        addDebugButton(R.string.debug_show_promo_code_debug, clickedView -> onPromoCodeDebugClicked(clickedView));
        addDebugButton(R.string.debug_show_new_rating_dialog, clickedView -> onRatingDialogClicked(clickedView));
        addDebugButton(R.string.debug_show_manual_update_dialog, clickedView -> onManualUpdateClicked(clickedView));
        addDebugButton(R.string.debug_show_setup_completed_screen, clickedView -> onSetupCompletedClicked(clickedView));
        addDebugButton(R.string.debug_license_overuse, clickedView -> onLicenseOveruseClicked(clickedView));
        addDebugButton(R.string.debug_trial_wizard, clickedView -> onTrialWizardClicked(clickedView));
        addDebugButton(R.string.debug_trial_wizard_eis, clickedView -> onTrialWizardEisClicked(clickedView));
        addDebugButton(R.string.debug_trial_screen, clickedView -> onTrialScreenClicked(clickedView));
    }

    /**
     * Runs before onViewCreated, so storagePermissions is ready by the time the button list is
     * built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storagePermissions = getViewModel(StorageAccessViewModel.class);
    }

    private void onLicenseOveruseClicked(View view) {
        getNavigator().openPage(new LicenseOveruseFragment());
    }

    private void onSetupCompletedClicked(View v) {
        getNavigator().openPage(new WizardFinishedPage());
    }

    private void onManualUpdateClicked(View v) {
        // Dialogs are shown with showChild on this fragment instead of being opened through the
        // navigator.
        new ManualUpdateDialog().showChild(this, 0);
    }

    private void onRatingDialogClicked(View v) {
        new AppPreRatingDialog().showChild(this, 0);
    }

    private void onPromoCodeDebugClicked(View v) {
        getNavigator().openPage(new PromoCodeDebugPage());
    }

    private void onAbTestingClicked(View v) {
        getNavigator().openPage(new AbTestingPage());
    }

    private void onSmsToolClicked(View v) {
        getNavigator().openPage(new SmsDebugToolFragment());
    }

    private void onSmsCommandsClicked(View v) {
        getNavigator().openPage(new DebugSmsCommandsFragment());
    }

    /**
     * The offline variant passes false to createArguments; the online handler below differs only
     * in passing true.
     */
    private void onResetPasswordOfflineClicked(View v) {
        Fragment resetPage = new ResetPasswordPage();
        Bundle args = ResetPasswordPage.createArguments(false);
        resetPage.setArguments(args);
        getNavigator().openPage(resetPage);
    }

    private void onResetPasswordOnlineClicked(View v) {
        Fragment resetPage = new ResetPasswordPage();
        Bundle args = ResetPasswordPage.createArguments(true);
        resetPage.setArguments(args);
        getNavigator().openPage(resetPage);
    }

    private void onAntitheftOptimizationClicked(View v) {
        getNavigator().openPage(new AntitheftOptimizationPage());
    }

    /**
     * The root, Wi-Fi and potential-threat pages each get a new bundle from withWizardArguments
     * with WIZARD_MODE_UNSAFE_LAUNCH set to false.
     */
    private void onRootIssueClicked(View v) {
        getNavigator().openPage(withWizardArguments(new BankingProtectionRootPage()));
    }

    private void onWifiIssueClicked(View v) {
        getNavigator().openPage(withWizardArguments(new WifiResolvePage()));
    }

    private void onPotentialThreatClicked(View v) {
        getNavigator().openPage(withWizardArguments(new BankingProtectionResolveFragment()));
    }

    /**
     * The arguments BankingWizardFragment gives its pages: its extras, here of a safe launch in the app.
     */
    private static Fragment withWizardArguments(Fragment page) {
        // A new Bundle is made on every call, so pages never share one arguments object, and any
        // arguments already set on the page are replaced.
        Bundle args = new Bundle();
        args.putBoolean("WIZARD_MODE_UNSAFE_LAUNCH", false);
        page.setArguments(args);
        return page;
    }

    /**
     * Opens the instance prebuilt in onViewCreated instead of creating a new page.
     */
    private void openScanProgressScreen(ScanProgressFragment wizardScreen, View v) {
        getNavigator().openPage(wizardScreen);
    }

    /**
     * Receives the page built with the critical-severity flag in onViewCreated.
     */
    private void openScanIssueRiskScreen(BankingProtectionResolveFragment criticalScanResultFragment, View v) {
        getNavigator().openPage(criticalScanResultFragment);
    }

    private void onTrialScreenClicked(View v) {
        getNavigator().openPage(new TrialOfferScreen());
    }

    private void onTrialWizardEisClicked(View v) {
        getNavigator().openPage(new TrialOfferWizardPage());
    }

    /**
     * Called with the page built with the detection flag in onViewCreated, whatever the
     * parameter's name says.
     */
    private void openScanIssueScreen(BankingProtectionResolveFragment criticalScanResultFragment, View v) {
        getNavigator().openPage(criticalScanResultFragment);
    }

    /**
     * Bound to the licenses button, and it opens LicensesPage.
     */
    private void onRunningTasksClicked(View v) {
        getNavigator().openPage(new LicensesPage());
    }

    private void onTrialWizardClicked(View v) {
        getNavigator().openPage(new TrialOfferPage());
    }

    private void onSdCardPermissionClicked(final List<ExternalMediaInfo> grantedFolders, View view) {
        // Only the first granted folder is used; the list is non-empty because the button exists
        // only when its size is above zero.
        final String selectedPath = grantedFolders.get(0).getPath();
        // createArguments stores the path under KEY_PATH, and the dialog's onCreate uses it to
        // look the folder up again.
        Bundle args = SdCardAccessDialog.createArguments(selectedPath);

        SdCardAccessDialog sdCardAccessFragment = new SdCardAccessDialog();
        sdCardAccessFragment.setArguments(args);
        // Shown as a child of this fragment rather than through the navigator.
        sdCardAccessFragment.showChild(DebugMenuFragment.this, 0);
    }
}
