/*
 * A Runnable that asks splitCompat's verifier whether the files are already verified. If they are,
 * it notifies the callback of success; otherwise it starts verifying them with the same callback.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public final class VerifySplitsTask implements Runnable {
    public final SplitCompatLoader splitCompat;
    public final List files;
    public final SplitInstallCallback callback;

    public VerifySplitsTask(SplitCompatLoader splitCompat, List files, SplitInstallCallback callback) {
        this.splitCompat = splitCompat;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean verified;
        try {
            verified = SplitCompatLoader.getVerifier(this.splitCompat).areVerified(this.files);
        } catch (Exception e) {
            Log.e("SplitCompat", "Error checking verified files.", e);
            this.callback.onInstallError(-11);
            return;
        }
        if (verified) {
            SplitCompatLoader.notifyVerified(this.splitCompat, this.callback);
        } else {
            SplitCompatLoader.verifyFiles(this.splitCompat, this.files, this.callback);
        }
    }
}
