package unnamed;


import androidx.annotation.NonNull;

/**
 * The steps of the app lock setup, in the form of the call filter's (WizardRouter): introduction,
 * camera permission for the intruder alert (AppLockFeature), PIN (AppLockPinPage), drawing over
 * other apps (OverlayPermissionPage); each later step skips itself when it is done already.
 * Finishing with -1 switches app lock on (ScanRepository.setEnabled, the app lock's switch, which
 * still needs the premium licence to protect anything).
 */
public class AppLockSetupSteps extends BaseWizardPage implements ComponentProvider4 {

    public AppLockSetupSteps(final StateMachine flow) {
        super(flow);
    }

    @Override
    public void initSteps() {
        final AppLockIntroStep introStep = new AppLockIntroStep();
        final AppLockFeature permissionStep = new AppLockFeature();
        final AppLockPinPage pinStep = new AppLockPinPage();
        final OverlayPermissionPage overlayStep = new OverlayPermissionPage();
        // -1 goes on to the next step; 0 and -100 go back one step.
        setFirstStep(introStep);
        addStep(introStep, -1, permissionStep);
        linkStepNext(permissionStep, 0, introStep);
        linkStepNext(permissionStep, -100, introStep);
        addStep(permissionStep, -1, pinStep);
        linkStepNext(pinStep, 0, permissionStep);
        linkStepNext(pinStep, -100, permissionStep);
        addStep(pinStep, -1, overlayStep);
        linkStepNext(overlayStep, 0, pinStep);
        linkStepNext(overlayStep, -100, pinStep);
        linkBackResult(overlayStep, -1);
    }

    @Override
    public void onFinish(@NonNull final StateEvent stateEvent) {
        super.onFinish(stateEvent);
        if (-1 == stateEvent.getResultCode()) {
            getRouter(ScanRepository.class).setEnabled(true);
        }
    }
}
