package unnamed;

/**
 * Last step of an activation: shows the activation finished page.
 */
public class FinishStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_ACTIVATION_FINISHED_PAGE");
    }
}
