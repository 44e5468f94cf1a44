package unnamed;

import androidx.annotation.NonNull;

/**
 * Value class behind DeviceBuildInfo, in the form the AutoValue processor would generate (the
 * build runs without annotation processing).
 */
final class AutoValue_DeviceBuildInfo extends DeviceBuildInfo {
    private final String manufacturer;
    private final String model;
    private final int sdkVersion;

    AutoValue_DeviceBuildInfo(String manufacturer, String model, int sdkVersion) {
        if (manufacturer == null) {
            throw new NullPointerException("Null manufacturer");
        }
        if (model == null) {
            throw new NullPointerException("Null model");
        }
        this.manufacturer = manufacturer;
        this.model = model;
        this.sdkVersion = sdkVersion;
    }

    @NonNull
    @Override
    public String manufacturer() {
        return manufacturer;
    }

    @NonNull
    @Override
    public String model() {
        return model;
    }

    @Override
    public int sdkVersion() {
        return sdkVersion;
    }

    @Override
    public String toString() {
        return "DeviceBuildInfo{manufacturer=" + manufacturer + ", model=" + model + ", sdkVersion=" + sdkVersion + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceBuildInfo)) {
            return false;
        }
        DeviceBuildInfo that = (DeviceBuildInfo) o;
        return manufacturer.equals(that.manufacturer()) && model.equals(that.model()) && sdkVersion == that.sdkVersion();
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h = (h * 1000003) ^ manufacturer.hashCode();
        h = (h * 1000003) ^ model.hashCode();
        return (h * 1000003) ^ sdkVersion;
    }
}
