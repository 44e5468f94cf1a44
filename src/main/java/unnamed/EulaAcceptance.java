package unnamed;

import androidx.annotation.Nullable;

/**
 * A EULA as version and variant tag: the variant a product requires, or the one the user accepted
 * (version 0 = none accepted yet).
 */
public class EulaAcceptance {
    private final int version;
    @Nullable
    private final String tag;

    public EulaAcceptance(int version, @Nullable String tag) {
        this.version = version;
        this.tag = tag;
    }

    public int getVersion() {
        return version;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    /**
     * @return the variant tag, "" when none is stored
     */
    public String getVariant() {
        return tag == null ? "" : tag;
    }

    /**
     * Whether this acceptance covers the required EULA: the same variant in at least its version.
     */
    public boolean isAccepted(EulaAcceptance required) {
        return version > 0 && getVariant().equals(required.getVariant()) && version >= required.getVersion();
    }

    /**
     * Whether the accepted EULA covers this required one.
     */
    public boolean matches(EulaAcceptance accepted) {
        return accepted != null && accepted.isAccepted(this);
    }
}
