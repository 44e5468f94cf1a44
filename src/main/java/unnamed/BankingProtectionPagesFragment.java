/*
 * Hosts the banking protection pages as a wizard whose flow is driven by the
 * BankingProtectionWizard state machine. initSteps pairs each PageKeys constant with a factory for
 * its page fragment. Any event that reaches onEvent sends the navigator back to the main page,
 * whatever its code or result.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.quanorix.ems2.tele2.R;

/**
 * Wizard hosting the banking protection pages.
 */
public class BankingProtectionPagesFragment extends WizardFragment {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return BankingProtectionWizard.class;
    }

    @Override
    public void initSteps() {
        // Each key is paired with a factory, not a built fragment; the two permission pages differ
        // only in their layout and permission step class.
        addPage(PageKeys.INTRODUCTION, PaymentProtectionIntroPage::new);
        addPage(PageKeys.RUNTIME_PERMISSION, () -> StartupPermissionPage.newInstance(Feature.BANKING_PROTECTION));
        addPage(PageKeys.PERMISSION_OVERLAY, () -> LayoutPermissionPage.newInstance(R.layout.bp_page_permission_overlay, OverlayPermissionStep2.class));
        addPage(PageKeys.PERMISSION_USAGE_ACCESS, () -> LayoutPermissionPage.newInstance(R.layout.bp_page_permission, UsageStatsPermissionStep.class));
        addPage(PageKeys.SAFE_LAUNCHER_INFO, SafeLauncherInfoPage::new);
        // The main page receives this fragment's own arguments.
        addPage(PageKeys.MAIN, this::createMainFragment);
        addPage(PageKeys.MANAGE_APPS, ManageAppsPage::new);
    }

    private Fragment createMainFragment() {
        return MainPageFragment.newInstance(getArguments());
    }

    @Override
    public void onEvent(int code, Object result) {
        // Both the code and the result are ignored.
        getNavigator().getPageState().returnToMainPage();
    }

    /**
     * All keys share the PK_BP_ prefix except MANAGE_APPS.
     */
    public interface PageKeys {
        String INTRODUCTION = "PK_BP_INTRODUCTION";
        String RUNTIME_PERMISSION = "PK_BP_RUNTIME_PERMISSION";
        String PERMISSION_OVERLAY = "PK_BP_PERMISSION_OVERLAY";
        String PERMISSION_USAGE_ACCESS = "PK_BP_PERMISSION_USAGE_ACCESS";
        String SAFE_LAUNCHER_INFO = "PK_BP_SAFE_LAUNCHER_INFO";
        String MAIN = "PK_BP_MAIN";
        String MANAGE_APPS = "MANAGE_APPS";
    }
}
