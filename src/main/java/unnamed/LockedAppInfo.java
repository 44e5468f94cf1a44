package unnamed;

import androidx.annotation.Nullable;

/**
 * An app under app lock: its package, the package whose lock it shares (a shared package is
 * locked together with its parent), its name and how it is protected. The lock screen gets it
 * in its intent extras.
 */
public class LockedAppInfo {

    public final String packageName;
    @Nullable
    public final String parentPackageName;
    public final String applicationName;
    public ProtectionState protectionState;

    public LockedAppInfo(String packageName, String applicationName) {
        this(packageName, null, applicationName, ProtectionState.UNPROTECTED);
    }

    public LockedAppInfo(String packageName, @Nullable String parentPackageName, String applicationName, ProtectionState protectionState) {
        this.packageName = packageName;
        this.parentPackageName = parentPackageName;
        this.applicationName = applicationName;
        this.protectionState = protectionState;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * @return the package whose lock this app shares, or its own package when it has no parent
     */
    public String getParentPackageName() {
        return parentPackageName != null ? parentPackageName : packageName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public ProtectionState getProtectionState() {
        return protectionState;
    }

    public void setProtectionState(ProtectionState protectionState) {
        this.protectionState = protectionState;
    }

    /**
     * Locked by the user's choice or together with its parent.
     */
    public boolean isProtected() {
        return protectionState == ProtectionState.PROTECTED || protectionState == ProtectionState.SILENTLY_PROTECTED;
    }

    /**
     * Installed while app lock was on and not yet chosen to be locked or not; locked until then.
     */
    public boolean isNonCategorized() {
        return protectionState == ProtectionState.NON_CATEGORIZED;
    }

    /**
     * Not locked: a candidate the app may suggest locking.
     */
    public boolean isCandidate() {
        return protectionState == ProtectionState.UNPROTECTED;
    }

    public enum ProtectionState {
        PROTECTED,
        SILENTLY_PROTECTED,
        NON_CATEGORIZED,
        UNPROTECTED
    }
}
