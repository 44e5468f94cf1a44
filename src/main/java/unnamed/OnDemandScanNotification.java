/*
 * Shows on-demand scan progress in a dismissible notification. setScanProgress stores the newest
 * snapshot, and a DelayedTask started in create runs sendScanProgress. That method takes and
 * clears the snapshot, then pushes progress, current object and screen state as a bundle.
 * Snapshots set before it runs overwrite one another, so only the newest is sent.
 */
package unnamed;

import android.os.Bundle;

public class OnDemandScanNotification extends DismissibleNotification {
    public ScanSnapshot scanProgress;
    public DelayedTask ticker;

    public OnDemandScanNotification() {
        super("ON_DEMAND_SCAN_NOTIFICATION");
        addAction(CardModel.Severity.INFORMATION);
    }

    /**
     * Synchronized with setScanProgress, so the snapshot is read and cleared in one step and never
     * sent twice.
     */
    public final synchronized ScanSnapshot takeScanProgress() {
        ScanSnapshot progress = scanProgress;
        scanProgress = null;
        return progress;
    }

    public final boolean isScreenInteractive() {
        return (ServiceLocator2.getModule(ScreenStateProvider.class)).isScreenInteractive();
    }

    public final void sendScanProgress() {
        ScanSnapshot progress = takeScanProgress();
        if (progress == null) {
            return;
        }

        Bundle state = new Bundle();
        state.putInt("PROGRESS", progress.getProgress());
        state.putString("CURRENT_OBJECT", progress.getCurrentObject());
        state.putBoolean("IS_SCREEN_INTERACTIVE", isScreenInteractive());

        updateWithState(state);
    }

    public synchronized void setScanProgress(ScanSnapshot progress) {
        scanProgress = progress;
    }

    @Override
    public void create() {
        super.create();

        // The null check keeps a repeated create from starting a second task. destroy clears the
        // field so that a later create can start one again.
        if (ticker == null) {
            ticker = new DelayedTask(this::sendScanProgress, 780);
            ticker.start();
        }
    }

    @Override
    public void destroy() {
        if (ticker != null) {
            ticker.stop();
            ticker = null;
        }

        super.destroy();
    }
}
