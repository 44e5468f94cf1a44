package unnamed;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

/**
 * A source of queued notifications of NotificationDispatcher (an audit feature, a detection...):
 * what its notification shows, how it behaves when tapped or cleared, and how urgent it is. The
 * queue orders items by getOrder().
 */
public abstract class NotificationDetector {

    /**
     * Where a tap on the notification goes: the main activity, or a broadcast to CoreReceiver.
     */
    public enum NavigationTarget {
        MAIN_ACTIVITY,
        RECEIVER
    }

    /**
     * What the notification shows.
     */
    public abstract NotificationContent getChannel();

    /**
     * How serious what the source reports is.
     */
    public abstract CardModel.Severity getLevel();

    /**
     * Called when an item of this source leaves the dispatcher's queue.
     */
    public abstract void registerIfSubscriber();

    /**
     * Called after the dispatcher posted the source's notification.
     */
    public abstract void resetPending(NotificationDispatcher dispatcher);

    /**
     * Queue order: lower values come first.
     */
    public int getOrder() {
        return 0;
    }

    /**
     * The number shown with the notification.
     */
    public int getPriority() {
        return 0;
    }

    public String getChannelId() {
        return "DEFAULT_CHANNEL_ID";
    }

    /**
     * True when a tap or a swipe clears the notification (auto-cancel).
     */
    public boolean shouldKeepAlive() {
        return true;
    }

    /**
     * True for an ongoing notification that the user cannot clear.
     */
    public boolean isRetainable() {
        return false;
    }

    /**
     * True to play the default sound when posted.
     */
    public boolean isHidden() {
        return false;
    }

    /**
     * True to vibrate when posted.
     */
    public boolean isCancelable() {
        return false;
    }

    /**
     * The setting that keeps when the notification was last cleared, or null; with one, the source
     * is not queued again within getDelayMillis().
     */
    public Preference<Long> getTimeoutSeconds() {
        return null;
    }

    public long getDelayMillis() {
        return 0L;
    }

    public NavigationTarget getNavigationTarget() {
        return NavigationTarget.MAIN_ACTIVITY;
    }

    /**
     * The page opened in the main activity on a tap, or null.
     */
    public GuiModuleNavigationPath getModulePath() {
        return null;
    }

    /**
     * The action run on a tap, or null.
     */
    public InjectingActivityBase getFallbackConfig() {
        return null;
    }

    /**
     * The action run when the notification is cleared, or null.
     */
    public InjectingActivityBase getDeleteAction() {
        return null;
    }
}
