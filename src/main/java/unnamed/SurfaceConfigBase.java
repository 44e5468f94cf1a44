package unnamed;

import androidx.annotation.NonNull;

/**
 * The kind and size class of a surface to be configured. A config matches another of the same
 * kind whose size class is not larger than its own.
 */
public abstract class SurfaceConfigBase {

    @NonNull
    public abstract ConfigType getConfigType();

    @NonNull
    public abstract ConfigSize getConfigSize();

    /**
     * True when the other config has this config's type and a size class no larger than this
     * config's; NOT_SUPPORT sizes match nothing.
     */
    public final boolean matches(@NonNull SurfaceConfigBase other) {
        ConfigSize otherSize = other.getConfigSize();
        return getConfigSize() != ConfigSize.NOT_SUPPORT
                && otherSize != ConfigSize.NOT_SUPPORT
                && other.getConfigType() == getConfigType()
                && otherSize.ordinal() <= getConfigSize().ordinal();
    }

    /** The image format class of a surface. */
    public enum ConfigType {
        PRIV,
        YUV,
        JPEG,
        RAW
    }

    /** Size classes of a surface, smallest first. */
    public enum ConfigSize {
        VGA,
        PREVIEW,
        RECORD,
        MAXIMUM,
        NOT_SUPPORT
    }
}
