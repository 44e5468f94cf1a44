/*
 * Controls a delayed check that can switch itself off. setEnabled subscribes or unsubscribes the
 * two settings events and starts or stops a DelayedTask with delay 100. When the task runs, it
 * disables everything if the StatusBarExpander presenter reports not enabled. The two event
 * handlers only stop or start the timer and leave the subscriptions unchanged.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.util.Arrays;
import java.util.List;

public class PeriodicTaskController extends FlagFeature implements PeriodicControl {
    public static final List<CommandType> SUBSCRIBED_EVENTS = Arrays.asList(
            PreferenceKeys2.KEY_SETTING_11,
            PreferenceKeys2.KEY_SETTING_12
    );
    public DelayedTask timer;
    public Task tickTask = () -> {
        stopIfDisabled();
    };

    private void stopIfDisabled() {
        if (!getPresenter(StatusBarExpander.class).isEnabled()) {
            setEnabled(false);
        }
    }

    @Override
    public void setEnabled(boolean flag) {
        // Subscription for both keys in SUBSCRIBED_EVENTS follows flag before the timer is
        // changed.
        getSettingsModule().scheduleAll(this, SUBSCRIBED_EVENTS, flag);
        if (flag) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1502}")
    @InactiveHandler
    public void onStopEvent() {
        stopTimer();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1503}")
    @InactiveHandler
    public void onStartEvent() {
        startTimer();
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return PeriodicControl.class;
    }

    public final void startTimer() {
        // Cancelling first means a second startTimer call leaves no older timer running.
        stopTimer();
        timer = new DelayedTask(tickTask, 100);
        timer.start();
    }

    public final void stopTimer() {
        // After the first call timer is null, so repeated calls do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
