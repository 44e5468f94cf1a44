/*
 * Forwards update checks to a VersionCheckController looked up on each call: getResult returns
 * checkForUpdate's LiveValue and reset calls cancelCheck.
 */
package unnamed;

public class AppPresenterBase extends ComponentBase {

    public LiveValue<Void> getResult() {
        return getModule().checkForUpdate();
    }

    public final VersionCheckController getModule() {
        return getRouter(VersionCheckController.class);
    }

    public void reset() {
        getModule().cancelCheck();
    }
}
