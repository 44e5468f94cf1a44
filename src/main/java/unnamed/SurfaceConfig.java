/*
 * Immutable pair of a surface config type and size with value equality. The constructor rejects
 * either value being null with a NullPointerException.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Class used to indicate the config of a surface to be configured.
 */
public final class SurfaceConfig extends SurfaceConfigBase {

    public final ConfigType configType;
    public final ConfigSize configSize;

    public SurfaceConfig(final ConfigType configType, final SurfaceConfigBase.ConfigSize configSize) {
        if (configType == null) {
            throw new NullPointerException("Null configType");
        } else {
            this.configType = configType;
            if (configSize == null) {
                throw new NullPointerException("Null configSize");
            } else {
                this.configSize = configSize;
            }
        }
    }

    @NonNull
    @Override
    public ConfigSize getConfigSize() {
        return this.configSize;
    }

    @NonNull
    @Override
    public ConfigType getConfigType() {
        return this.configType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SurfaceConfigBase)) {
            return false;
        } else {
            SurfaceConfigBase that;
            label37:
            {
                that = (SurfaceConfigBase) o;
                if (this.configType.equals(that.getConfigType())) {
                    if (this.configSize.equals(that.getConfigSize())) {
                        break label37;
                    }
                }

                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int h = this.configType.hashCode();
        // Mixes the hashes as (1000003 * (typeHash ^ 1000003)) ^ sizeHash, with int multiplication
        // wrapping on overflow; equal pairs always give equal hashes, as equals requires.
        int result = 1000003 * (h ^ 1000003);
        h = this.configSize.hashCode();
        return result ^ h;
    }

    @Override
    public String toString() {
        return "SurfaceConfig{configType=" + this.configType + ", configSize=" + this.configSize + "}";
    }
}
