package unnamed;

/**
 * Onboarding step reached once the device is associated with the account: it opens the licence
 * activation wizard ("launch_activation"), whose result is this step's result.
 */
public class AssociateStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        showPage("launch_activation");
    }
}
