/*
 * Immutable value holding one asset pack's download state for the Play asset pack API: name,
 * status, error code, byte counts and progress percentage. Accessors return the fields directly,
 * and equals, hashCode and toString are built from all six fields.
 */
package unnamed;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.model.AssetPackErrorCode;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

public final class AssetPackStateImpl extends AssetPackState {

    public final String name;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int transferProgressPercentage;

    public AssetPackStateImpl(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, int transferProgressPercentage) {
        // A null name is rejected here, so equals, hashCode and toString can call its methods
        // without further checks.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgressPercentage = transferProgressPercentage;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    @AssetPackErrorCode
    public final int errorCode() {
        return this.errorCode;
    }

    @Override
    public final String name() {
        return this.name;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (object == this) {
            result = true;
        } else if (object instanceof AssetPackState) {
            final AssetPackState other = (AssetPackState) object;

            result = this.name.equals(other.name())
                    && this.status == other.status()
                    && this.errorCode == other.errorCode()
                    && this.bytesDownloaded == other.bytesDownloaded()
                    && this.totalBytesToDownload == other.totalBytesToDownload()
                    && this.transferProgressPercentage == other.transferProgressPercentage();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    @AssetPackStatus
    public final int status() {
        return this.status;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int transferProgressPercentage() {
        return this.transferProgressPercentage;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        // Each field is folded in by multiplying by 1000003 and then xoring, so field order
        // changes the result; starting from 1, the first step gives 1000003 ^ name.hashCode().
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.status;
        h *= 1000003;
        h ^= this.errorCode;
        h *= 1000003;
        // The long's high half is xored into its low half, and the compound assignment keeps only
        // the low 32 bits; for 0x100000002 that gives 0x100000003, which contributes 3.
        h ^= (this.bytesDownloaded >>> 32) ^ this.bytesDownloaded;
        h *= 1000003;
        h ^= (this.totalBytesToDownload >>> 32) ^ this.totalBytesToDownload;
        h *= 1000003;
        h ^= this.transferProgressPercentage;
        return h;
    }

    @Override
    public final String toString() {
        final String name = this.name;
        final int status = this.status;
        final int errorCode = this.errorCode;
        final long bytesDownloaded = this.bytesDownloaded;
        final long totalBytesToDownload = this.totalBytesToDownload;
        final int transferProgressPercentage = this.transferProgressPercentage;
        // The builder is presized to the name length plus 185 characters to hold the fixed labels
        // and the numeric values.
        return new StringBuilder(name.length() + 185).append("AssetPackState{name=").append(name).append(", status=").append(status).append(", errorCode=")
                .append(errorCode).append(", bytesDownloaded=").append(bytesDownloaded).append(", totalBytesToDownload=").append(totalBytesToDownload)
                .append(", transferProgressPercentage=").append(transferProgressPercentage).append("}")
                .toString();
    }
}
