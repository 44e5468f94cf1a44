package unnamed;

import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

/**
 * Immutable value holding a network type and a mobile subtype. Either may be null.
 */
public final class AutoValue_NetworkConnectionInfo extends NetworkConnectionInfo {
    public final NetworkConnectionInfo.NetworkType networkType;
    public final NetworkConnectionInfo.MobileSubtype mobileSubtype;

    public AutoValue_NetworkConnectionInfo(NetworkConnectionInfo.NetworkType networkType, NetworkConnectionInfo.MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Nullable
    @Override
    public NetworkConnectionInfo.MobileSubtype getMobileSubtype() {
        return mobileSubtype;
    }

    @Nullable
    @Override
    public NetworkConnectionInfo.NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AutoValue_NetworkConnectionInfo) {
            NetworkConnectionInfo.NetworkType networkType = this.networkType;
            // Fields are compared null-safely: two nulls are equal, a null and a non-null are not.
            if (networkType == null ? ((AutoValue_NetworkConnectionInfo) o).networkType == null : networkType.equals(((AutoValue_NetworkConnectionInfo) o).networkType)) {
                NetworkConnectionInfo.MobileSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype == null ? ((AutoValue_NetworkConnectionInfo) o).mobileSubtype == null : mobileSubtype.equals(((AutoValue_NetworkConnectionInfo) o).mobileSubtype)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        NetworkConnectionInfo.NetworkType networkType = this.networkType;
        // 0xf4243 is 1000003. With both fields null the hash is 1000003 * 1000003, which wraps in
        // int arithmetic to -721,379,959.
        int hash = ((networkType == null ? 0 : networkType.hashCode()) ^ 0xf4243) * 1000003;
        NetworkConnectionInfo.MobileSubtype mobileSubtype = this.mobileSubtype;
        return hash ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + networkType + ", mobileSubtype=" + mobileSubtype + "}";
    }

    /**
     * Fields left unset stay null, and build() builds anyway.
     */
    public static final class Builder extends NetworkConnectionInfo.Builder {
        public NetworkConnectionInfo.NetworkType networkType;
        public NetworkConnectionInfo.MobileSubtype mobileSubtype;

        @Override
        public NetworkConnectionInfo.Builder setMobileSubtype(@Nullable NetworkConnectionInfo.MobileSubtype mobileSubtype) {
            this.mobileSubtype = mobileSubtype;
            return this;
        }

        @Override
        public NetworkConnectionInfo.Builder setNetworkType(@Nullable NetworkConnectionInfo.NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        @Override
        public NetworkConnectionInfo build() {
            return new AutoValue_NetworkConnectionInfo(networkType, mobileSubtype);
        }
    }
}
