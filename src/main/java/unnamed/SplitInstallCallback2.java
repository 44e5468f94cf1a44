/*
 * Callback for a split install run that reports progress to InstallCallback through
 * SplitInstaller.notifyStatus: status 5 on start, and status 6 with the error code on failure. On
 * completion it re-sends the stored intent as a broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

public final class SplitInstallCallback2 implements SplitInstallCallback {
    public final SplitInstaller installer;
    public final InstallCallback callback;
    public final Intent intent;
    public final Context context;

    public SplitInstallCallback2(final SplitInstaller installer, final InstallCallback callback, final Intent intent, final Context baseContext) {
        this.installer = installer;
        this.callback = callback;
        this.intent = intent;
        this.context = baseContext;
    }

    @Override
    public final void onInstallStarted() {
        SplitInstaller.notifyStatus(this.installer, this.callback, 5, 0);
    }

    @Override
    public final void onInstallError(@SplitInstallErrorCode int errorCode) {
        SplitInstaller.notifyStatus(this.installer, this.callback, 6, errorCode);
    }

    @Override
    public final void onInstallCompleted() {
        // The extra marks the intent as already re-sent. The first completion sets it and
        // broadcasts, and any later completion that carries it only logs an error, so the intent
        // is broadcast again at most once.
        if (!this.intent.getBooleanExtra("triggered_from_app_after_verification", false)) {
            this.intent.putExtra("triggered_from_app_after_verification", true);
            this.context.sendBroadcast(this.intent);
        } else {
            SplitInstaller.getLogger(this.installer)
                    .error("Splits copied and verified more than once.");
        }

    }
}
