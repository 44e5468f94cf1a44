/*
 * On component creation, opens the ConfirmationStep page with arguments built from the record
 * given to the constructor.
 */
package unnamed;

public class ScreenLaunchTask extends InjectingActivityBase {
    public RecordItem screen;

    public ScreenLaunchTask(RecordItem record) {
        this.screen = record;
    }

    @Override
    public void onCreateComponent() {
        PageNavigator.openPageWithArgs(
                ConfirmationStep.class,
                ArgumentFactory.createArgs(this.screen)
        );
    }
}
