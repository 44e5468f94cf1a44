package unnamed;

import androidx.annotation.NonNull;

/**
 * The detection improvements the user chose: detection of potentially unwanted applications and
 * content (PUA) and of potentially unsafe ones, and whether a choice was made at all.
 */
public final class ProtectionState {
    public final boolean puaDetectionEnabled;
    public final boolean unsafeDetectionEnabled;
    public final boolean configured;

    public ProtectionState(boolean puaDetectionEnabled, boolean unsafeDetectionEnabled, boolean configured) {
        this.puaDetectionEnabled = puaDetectionEnabled;
        this.unsafeDetectionEnabled = unsafeDetectionEnabled;
        this.configured = configured;
    }

    public boolean isPuaDetectionEnabled() {
        return puaDetectionEnabled;
    }

    public boolean isUnsafeDetectionEnabled() {
        return unsafeDetectionEnabled;
    }

    /**
     * Whether the user has set either detection; until then the product's defaults apply.
     */
    public boolean isConfigured() {
        return configured;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProtectionState)) {
            return false;
        }
        ProtectionState that = (ProtectionState) o;
        return puaDetectionEnabled == that.puaDetectionEnabled
                && unsafeDetectionEnabled == that.unsafeDetectionEnabled
                && configured == that.configured;
    }

    @Override
    public int hashCode() {
        return (puaDetectionEnabled ? 4 : 0) | (unsafeDetectionEnabled ? 2 : 0) | (configured ? 1 : 0);
    }

    @NonNull
    @Override
    public String toString() {
        return "ProtectionState{pua=" + puaDetectionEnabled + ", unsafe=" + unsafeDetectionEnabled
                + ", configured=" + configured + "}";
    }
}
