package unnamed;

/**
 * The state machine of the IMSI activation wizard (ImsiErrorPageFactory: the operator licence wizard
 * with the pages "IMSI_PROGRESS_PAGE" and "ERROR_MOBILE_NETWORK_PAGE"). From the steps of those pages:
 * ImsiProgressPresenter fetches the encrypted identifier (Android 10 and later, else passed over;
 * -1 stored, 20 the operator refused = mobile data off, 21 no identifier), MobileNetworkErrorPage
 * shows the mobile network error. Then the operator licence page and its licence key wizard, linked
 * as in the operator licence wizard (ComponentView).
 */
public class ImsiErrorStateMachine extends StateMachine {

    @Override
    public BaseWizardPage createPage() {
        return new Flow(this);
    }

    /**
     * The steps: identifier first; -1 and 21 go on to the licence page (which checks the identifier
     * again and shows the communication error itself), 20 to the mobile network error, whose retry
     * (3) checks again and whose cancel (0) ends the wizard.
     */
    public static class Flow extends BaseWizardPage {

        public Flow(StateMachine stateMachine) {
            super(stateMachine);
        }

        @Override
        public void initSteps() {
            ImsiProgressPresenter imsi = new ImsiProgressPresenter();
            MobileNetworkErrorPage networkError = new MobileNetworkErrorPage();
            LicenseStep license = new LicenseStep();
            ActivationFinishedStepScreen licenseKey = new ActivationFinishedStepScreen(true);

            setFirstStep(imsi);
            addStep(imsi, -1, license);
            addStep(imsi, 21, license);
            addStep(imsi, 20, networkError);
            linkStepNext(networkError, 3, imsi);
            linkBackResult(networkError, 0);
            linkBackResult(license, -1);
            addStep(license, 2, licenseKey);
            linkBackResult(licenseKey, -1);
            linkStepNext(licenseKey, 0, license);
        }
    }
}
