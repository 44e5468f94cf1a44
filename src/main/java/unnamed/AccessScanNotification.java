/*
 * Drives a notification about the object currently being scanned, which the user cannot close.
 * Each show or update puts the current object and the screen's interactive state into an options
 * bundle and records the time. hide uses that time to keep the notification up for at least two
 * seconds: it defers the real hide on the main thread and drops it if a later show or update
 * records a new time first.
 */
package unnamed;

import android.os.Bundle;

public class AccessScanNotification extends DismissibleNotification {

    public String currentObject = "";
    public long lastShownMillis;

    public AccessScanNotification() {
        super("ON_ACCESS_SCAN_NOTIFICATION");
        super.setClosableByUser(false);
        super.addAction(CardModel.Severity.INFORMATION);
    }

    private void hideImmediately(){
        super.hide();
    }

    public final Bundle buildBundle() {
        Bundle options = new Bundle();
        options.putString("CURRENT_OBJECT", currentObject);
        options.putBoolean("IS_SCREEN_INTERACTIVE", isScreenInteractive());

        return options;
    }

    public final boolean isScreenInteractive(){
        return ServiceLocator2.getModule(ScreenStateProvider.class).isScreenInteractive();
    }

    public void setCurrentObject(String object) {
        currentObject = object;
    }

    @Override
    public void show(){
        addOptions(buildBundle());
        lastShownMillis = System.currentTimeMillis();
        super.show();
    }

    @Override
    public void hide() {
        long currentTimeMillis = System.currentTimeMillis();

        // Keep the notification visible for at least 2 seconds after it was shown
        if (currentTimeMillis - lastShownMillis <= 2000){
            // Captured so the deferred task can tell whether a show or update reset the time.
            // Example: shown at 1000 ms and hidden at 1500 ms gives a wait of 2000 - 500 = 1500
            // ms.
            long shownAt = lastShownMillis;
            MainThreadExecutor.getInstance()
                    .postDelayed(() -> {
                        if (lastShownMillis == shownAt) {
                            hideImmediately();
                        }
                    }, 2000 - (currentTimeMillis - lastShownMillis));
        } else {
            super.hide();
        }
    }

    @Override
    public void update(){
        addOptions(buildBundle());
        lastShownMillis = System.currentTimeMillis();
        super.update();
    }
}
