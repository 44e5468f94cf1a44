/*
 * Immutable value holder for an in-app update install state from the Play Core library. It stores
 * status, download progress, error code and package name, and returns them through the
 * InstallState accessors. Equality, hashing and the string form all use the same five fields in
 * the same order. Equality reads the other side through its accessors, so an instance can equal a
 * different InstallState implementation that holds the same values.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.google.android.play.core.install.model.InstallStatus;

public final class AppUpdateInstallState extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public AppUpdateInstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // A null package name is rejected here, so equals, hashCode and toString can call methods
        // on it without their own null checks.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = packageName;
    }

    @Override
    public final long bytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    @InstallErrorCode
    public final int installErrorCode() {
        return installErrorCode;
    }

    @Override
    @InstallStatus
    public final int installStatus() {
        return installStatus;
    }

    @Override
    public final String packageName() {
        return packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any InstallState is compared field by field through its accessors; null and
        // non-InstallState objects fail instanceof and give false.
        if (o instanceof InstallState) {
            InstallState state = (InstallState) o;
            if (installStatus == state.installStatus() && bytesDownloaded == state.bytesDownloaded()
                    && totalBytesToDownload == state.totalBytesToDownload()
                    && installErrorCode == state.installErrorCode() && packageName.equals(state.packageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    @Override
    public final int hashCode() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // Each field is folded in turn by XOR with the running value and a multiply by 1000003,
        // starting from the status mixed with a fixed constant. Longs are reduced to an int by
        // XORing their high and low 32-bit halves: bytesDownloaded 2^32+5 becomes 1 ^ 5 = 4.
        return ((((status ^ 0xf4243) * 1000003 ^ (int) (downloaded ^ downloaded >>> 32)) * 1000003
                ^ (int) (total >>> 32 ^ total)) * 1000003 ^ installErrorCode) * 1000003 ^ packageName.hashCode();
    }

    @Override
    public final String toString() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        int errorCode = this.installErrorCode;
        String name = this.packageName;
        int length = name.length();
        // The builder is presized to the name length plus 164 characters for the fixed text and
        // numbers; this only avoids regrowth and does not limit the output.
        return new StringBuilder(length + 164).append("InstallState{installStatus=").append(status)
                .append(", bytesDownloaded=").append(downloaded).append(", totalBytesToDownload=").append(total)
                .append(", installErrorCode=").append(errorCode).append(", packageName=").append(name).append("}").toString();
    }
}
