package unnamed;

import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

/**
 * Immutable value holding a network type and a mobile subtype. Either may be null.
 */
public final class e35 extends NetworkConnectionInfo {
    public final NetworkConnectionInfo.NetworkType a;
    public final NetworkConnectionInfo.MobileSubtype b;

    public e35(NetworkConnectionInfo.NetworkType networkType, NetworkConnectionInfo.MobileSubtype mobileSubtype) {
        a = networkType;
        b = mobileSubtype;
    }

    @Nullable
    @Override
    public NetworkConnectionInfo.MobileSubtype getMobileSubtype() {
        return b;
    }

    @Nullable
    @Override
    public NetworkConnectionInfo.NetworkType getNetworkType() {
        return a;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof e35) {
            NetworkConnectionInfo.NetworkType networkType = a;
            // Fields are compared null-safely: two nulls are equal, a null and a non-null are not.
            if (networkType == null ? ((e35) o).a == null : networkType.equals(((e35) o).a)) {
                NetworkConnectionInfo.MobileSubtype mobileSubtype = b;
                if (mobileSubtype == null ? ((e35) o).b == null : mobileSubtype.equals(((e35) o).b)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        NetworkConnectionInfo.NetworkType networkType = a;
        // 0xf4243 is 1000003. With both fields null the hash is 1000003 * 1000003, which wraps in
        // int arithmetic to -721,379,959.
        int hash = ((networkType == null ? 0 : networkType.hashCode()) ^ 0xf4243) * 1000003;
        NetworkConnectionInfo.MobileSubtype mobileSubtype = b;
        return hash ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + a + ", mobileSubtype=" + b + "}";
    }

    /**
     * Fields left unset stay null, and build() builds anyway.
     */
    public static final class b extends NetworkConnectionInfo.Builder {
        public NetworkConnectionInfo.NetworkType a;
        public NetworkConnectionInfo.MobileSubtype b;

        @Override
        public NetworkConnectionInfo.Builder setMobileSubtype(@Nullable NetworkConnectionInfo.MobileSubtype mobileSubtype) {
            b = mobileSubtype;
            return this;
        }

        @Override
        public NetworkConnectionInfo.Builder setNetworkType(@Nullable NetworkConnectionInfo.NetworkType networkType) {
            a = networkType;
            return this;
        }

        @Override
        public NetworkConnectionInfo build() {
            return new e35(a, b);
        }
    }
}
