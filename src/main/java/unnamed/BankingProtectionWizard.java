package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * The state machine of the banking &amp; payment protection pages (BankingProtectionPagesFragment):
 * the set-up steps that their analytics names number (1 introduction, 2 runtime permissions,
 * 3 overlay permission, 4 usage access, 5 the safe launcher info, 6 activation finished, which
 * turns the protection on and shows the main page), each passed over when it is not needed, so a
 * set-up protection opens on its main page. From the main page, the manage-apps page
 * (MainPageFragment.RESULT_MANAGE_APPS) comes back to it; leaving the main page (0) or turning the
 * protection off (3, ActivationFinishedStep) ends the pages.
 */
public class BankingProtectionWizard extends StateMachine {

    @Override
    public BaseWizardPage createPage() {
        return new BaseWizardPage(this) {
            @Override
            public void initSteps() {
                IntroductionPage introduction = new IntroductionPage();
                BankingPermissionStep runtimePermissions = new BankingPermissionStep();
                OverlayPermissionStep overlayPermission = new OverlayPermissionStep();
                UsageAccessPermissionStep usageAccess = new UsageAccessPermissionStep();
                SafeLauncherInfoStep safeLauncherInfo = new SafeLauncherInfoStep();
                ActivationFinishedStep finished = new ActivationFinishedStep();
                InitialStep manageApps = new InitialStep(BankingProtectionPagesFragment.PageKeys.MANAGE_APPS);

                setFirstStep(introduction);
                addStep(introduction, -1, runtimePermissions);
                addStep(runtimePermissions, -1, overlayPermission);
                addStep(overlayPermission, -1, usageAccess);
                addStep(usageAccess, -1, safeLauncherInfo);
                addStep(safeLauncherInfo, -1, finished);
                addStep(finished, MainPageFragment.RESULT_MANAGE_APPS, manageApps);
                linkBackResult(finished, 0);
                linkBackResult(finished, 3);
            }
        };
    }

    /**
     * Step 5: the safe launcher info, shown while the protection is being set up (it is not on
     * yet).
     */
    @AnalyticsName("Step 5 - Safe launcher info")
    public static class SafeLauncherInfoStep extends BaseStepActivity {
        @Override
        public boolean shouldShow() {
            return !getRouter(PaymentProtectionFeature.class).isEnabled();
        }

        @Override
        public void onEnter() {
            super.onEnter();
            showPage(BankingProtectionPagesFragment.PageKeys.SAFE_LAUNCHER_INFO);
        }
    }
}
