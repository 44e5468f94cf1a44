package unnamed;

import androidx.annotation.Nullable;

/**
 * Immutable value holding a network type and a mobile subtype. Either may be null.
 */
public final class e35 extends p35 {
    public final p35.c a;
    public final p35.b b;

    public e35(p35.c networkType, p35.b mobileSubtype) {
        a = networkType;
        b = mobileSubtype;
    }

    @Nullable
    public p35.b b() {
        return b;
    }

    @Nullable
    public p35.c c() {
        return a;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof p35) {
            p35.c networkType = a;
            // Fields are compared null-safely: two nulls are equal, a null and a non-null are not.
            if (networkType == null ? ((e35) o).a == null : networkType.equals(((e35) o).a)) {
                p35.b mobileSubtype = b;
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
        p35.c networkType = a;
        // 0xf4243 is 1000003. With both fields null the hash is 1000003 * 1000003, which wraps in
        // int arithmetic to -721,379,959.
        int hash = ((networkType == null ? 0 : networkType.hashCode()) ^ 0xf4243) * 1000003;
        p35.b mobileSubtype = b;
        return hash ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + a + ", mobileSubtype=" + b + "}";
    }

    /**
     * Fields left unset stay null, and c() builds anyway. a(...) sets the subtype and b(...) sets
     * the network type.
     */
    public static final class b extends p35.a {
        public p35.c a;
        public p35.b b;

        @Override
        public p35.a a(@Nullable p35.b mobileSubtype) {
            b = mobileSubtype;
            return this;
        }

        @Override
        public p35.a b(@Nullable p35.c networkType) {
            a = networkType;
            return this;
        }

        @Override
        public p35 c() {
            return new e35(a, b);
        }
    }
}
