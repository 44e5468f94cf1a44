package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The steps of the banking check before a protected app is launched (ActivationController, the
 * state machine of BankingWizardFragment, whose pages SCAN, ANTIVIRUS, ROOT and WIFI it shows): the
 * check runs first (ScanProgressFragment: 154 when it found nothing, -1 with the ThreatSummary
 * when it found threats); then each threat found gets its page: the malware found (resolve 152 or
 * leave 0, BankingProtectionResolveFragment), the unsecured Wi-Fi (proceed -1 or its settings 153,
 * WifiPage) and the rooted device (proceed -1 or leave 0, RootWarningFragment). The wizard's arguments (WIZARD_* keys) travel from step
 * to step as the data bundle the steps read.
 */
public class ThreatPresenter extends BaseWizardPage {

    public ThreatPresenter(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public void initSteps() {
        ScanStep scan = new ScanStep();
        AntivirusStep antivirus = new AntivirusStep();
        RootWarningFragment root = new RootWarningFragment();
        WifiPage wifi = new WifiPage();

        setFirstStep(scan);
        linkBackResult(scan, 154);
        addStep(scan, -1, antivirus);
        linkBackResult(antivirus, 152);
        linkBackResult(antivirus, 0);
        addStep(antivirus, -1, wifi);
        linkBackResult(wifi, 153);
        linkBackResult(wifi, 0);
        // WifiPage hands the bundle on, RootWarningFragment its page's answer: the root page comes
        // last.
        addStep(wifi, -1, root);
        linkBackResult(root, 0);
        linkBackResult(root, -1);
    }

    /**
     * Shows the check in progress; when it found threats, the malware part of its result goes on
     * in the bundle under the keys the ANTIVIRUS page reads.
     */
    public static class ScanStep extends BaseStepActivity {
        @Override
        public void onEnter() {
            super.onEnter();
            showPage("SCAN", (Bundle) getData());
        }

        @Override
        public void onStepResult(int resultCode, @Nullable Object data) {
            Bundle bundle = (Bundle) getData();
            if (data instanceof ThreatSummary) {
                ThreatSummary summary = (ThreatSummary) data;
                bundle.putInt("THREATS_COUNT", summary.getScanLevel());
                bundle.putBoolean("THREATS_SEVERITY_CRITICAL", summary.isCritical());
                bundle.putBoolean("THREATS_CONTAINS_DETECTION", summary.isFlagged());
            }
            super.onStepResult(resultCode, bundle);
        }
    }

    /**
     * The malware the check found, shown only when it found some.
     */
    public static class AntivirusStep extends BaseStepActivity {
        @Override
        public boolean shouldShow() {
            return ((Bundle) getData()).getInt("THREATS_COUNT") > 0;
        }

        @Override
        public void onEnter() {
            super.onEnter();
            showPage("ANTIVIRUS", (Bundle) getData());
        }

        @Override
        public void onStepResult(int resultCode, @Nullable Object data) {
            super.onStepResult(resultCode, getData());
        }
    }
}
