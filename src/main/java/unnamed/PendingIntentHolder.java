/*
 * Keeps one intent and the time it was saved. A later command passing true relaunches it through
 * IntentLauncher, provided the save is recent enough.
 */
package unnamed;

import android.content.Intent;

import com.quanorix.framework.commands.Handler;

public class PendingIntentHolder extends MainEventHandler {
    public Intent savedIntent;
    public long savedTime;

    @Handler(declaredIn = ThreatScanSettings.class, key = "${1583}")
    public void saveIntent(Intent intent) {
        // Saving again overwrites both the earlier intent and its timestamp.
        this.savedTime = ServiceLocator2.getModule(AndroidVersion.class).getCurrentTime();
        this.savedIntent = intent;
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${1584}")
    public void launchSavedIntent(boolean z) {
        // Only intents saved within the last five minutes are relaunched
        if (z && this.savedIntent != null && ServiceLocator2.getModule(AndroidVersion.class).getCurrentTime() - this.savedTime < 300000) {
            IntentLauncher.IntentBuilder intentBuilder = new IntentLauncher.IntentBuilder();
            intentBuilder.setIntent(this.savedIntent);
            intentBuilder.setContext(ServiceLocator2.getContext());
            intentBuilder.start();
            // Cleared after starting, so the same intent never launches twice. A false flag or a
            // stale save leaves it stored.
            this.savedIntent = null;
            this.savedTime = 0;
        }
    }
}
