package unnamed;

/**
 * Click on the "update ready to install" notification: installs the downloaded version.
 */
public class VersionCheckClickAction extends InjectingActivityBase {

    @Override
    public void onCreateComponent() {
        getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configLinkFourth);
    }
}
