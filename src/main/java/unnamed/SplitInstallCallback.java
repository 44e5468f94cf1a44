package unnamed;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

/**
 * Interface defining callbacks during the install of split APK.
 */
public interface SplitInstallCallback {
    void onInstallStarted();

    /**
     * errorCode is one of the SplitInstallErrorCode values.
     */
    void onInstallError(@SplitInstallErrorCode int errorCode);

    void onInstallCompleted();
}
