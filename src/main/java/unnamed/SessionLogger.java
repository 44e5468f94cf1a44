package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Writes the device-use sessions into the session debug log (SessionLogSource): the app start and
 * the screen events ScreenStateReceiver posts (screen off, screen on, user present = unlocked), so a
 * debug report shows when the device was in use.
 */
public class SessionLogger extends AbstractFeatureHandler {

    /**
     * Each start is also counted for the app health statistics (APPLICATION_START_COUNT_EVENT, the
     * count nothing else kept).
     */
    @Override
    public void onPrepare() {
        super.onPrepare();
        sendCommand("START");
        getViewModel2(ViewModelHelper.class).applyViewModelAction(EventTypes2.APPLICATION_START_COUNT_EVENT);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1502}")
    public void onScreenOff() {
        sendCommand("SCREEN_OFF");
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1503}")
    public void onScreenOn() {
        sendCommand("SCREEN_ON");
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1504}")
    public void onUserPresent() {
        sendCommand("UNLOCKED");
    }

    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return SessionLogSource.class;
    }
}
