package unnamed;

import android.content.IntentFilter;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.util.Collections;
import java.util.List;

/**
 * Tracks the access level, starting at EVERYONE. The handlers in SUBSCRIBED_EVENTS are switched on
 * only while a non-default mode is set.
 */
public class AccessModeController extends AbstractFeatureHandler {
    public static final List<CommandType<?>> SUBSCRIBED_EVENTS = Collections.singletonList(PreferenceKeys2.KEY_SETTING_11);

    public AccessLevel currentMode = AccessLevel.EVERYONE;
    public AccessLevel appliedMode;

    @Handler(declaredIn = EventSource.class, key = "${816}")
    private AccessRule createStatus() {
        return new AccessRule(currentMode);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1502}")
    @InactiveHandler
    private void onResetRequested() {
        resetMode();
    }

    @Handler(declaredIn = EventSource.class, key = "${811}")
    private boolean isModeAllowed(ResultPair modeContext) {
        final AccessLevel requestedMode = modeContext.getFirst();
        final ModeSource source = modeContext.getSecond();

        // Needs the level to be enabled, and then either a MANDATORY source, or a SESSION source
        // asking for a level declared after the current one. For example, with requested ordinal 2
        // and current ordinal 1 a session is allowed, but with current ordinal 2 it is refused.
        return getCoreComponent().enqueueWith(EventSource.ACCESS_LEVEL_ENABLED, requestedMode).getResult()
                && (ModeSource.MANDATORY == source || (ModeSource.SESSION == source && !isModeAtLeast(requestedMode, currentMode)));
    }

    @Handler(declaredIn = EventSource.class, key = "${814}")
    private void setMode(AccessLevel modeToSet) {
        currentMode = modeToSet;
        // Turns on the reset handler so ACCESS_RESET_EVENT can bring the mode back to EVERYONE.
        // resetMode turns it off again.
        getCoreComponent().scheduleAll(this, SUBSCRIBED_EVENTS, true);
        notifyModeChanged();
    }

    @Handler(declaredIn = EventSource.class, key = "${815}")
    private void onSessionEnded() {
        resetMode();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        registerScreenReceiver();
    }

    /**
     * Resets mode only if it differs from default mode
     */
    public final void resetMode() {
        // Does nothing when already at EVERYONE, so no change event is sent and the handlers are
        // left as they are.
        if (currentMode != AccessLevel.EVERYONE) {
            currentMode = AccessLevel.EVERYONE;
            getCoreComponent().scheduleAll(this, SUBSCRIBED_EVENTS, false);
            notifyModeChanged();
        }
    }

    /**
     * Compares enum declaration order. True when requested is declared at or after base.
     */
    public final boolean isModeAtLeast(AccessLevel base, AccessLevel requested) {
        return requested.ordinal() >= base.ordinal();
    }

    public final void notifyModeChanged() {
        // appliedMode starts null, so the first call always dispatches. After that,
        // ACCESS_MODE_CHANGED goes out only when currentMode differs from the last mode
        // dispatched.
        if (appliedMode != currentMode) {
            // SettingsStorage.cancel posts the command to its handlers.
            getCoreComponent().cancel(PreferenceKeys2.KEY_SETTING_17);
            appliedMode = currentMode;
        }
    }

    /**
     * Routes screen-off, screen-on and unlock broadcasts to CoreReceiver.
     */
    public final void registerScreenReceiver() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.USER_PRESENT");
        getPresenter(CoreReceiver.class).registerIntentFilter(screenFilter);
    }
}
