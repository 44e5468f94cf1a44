/*
 * On component creation, opens the DangerousAppDialog page with arguments built from the record
 * passed to the constructor.
 */
package unnamed;

public class SettingsLaunchAction extends InjectingActivityBase {

    public RecordItem settings;

    public SettingsLaunchAction(RecordItem settings) {
        this.settings = settings;
    }

    @Override
    public void onCreateComponent() {
        PageNavigator.openPageWithArgs(DangerousAppDialog.class, ArgumentFactory.createArgs(settings));
    }
}
