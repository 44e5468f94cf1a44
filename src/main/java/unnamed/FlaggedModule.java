package unnamed;

/**
 * The app version check with the automatic check switched on: StartupPreferenceApplier registers
 * it instead of DefaultModule when the version-check entry of the remote config has a non-zero
 * value. It checks as DefaultModule does, and also once at every start, so that
 * VersionCheckPresenter can show its notification without the user asking.
 */
public class FlaggedModule extends DefaultModule {

    @Override
    public void onPrepare() {
        super.onPrepare();
        checkVersion();
    }
}
