package unnamed;

import androidx.annotation.NonNull;

/**
 * Identifies a device model (brand, device, model) and a camera variant, for the per-device
 * tables of supported sizes.
 */
public final class DeviceKey {
    public final String brand;
    public final String device;
    public final String model;
    public final String variant;

    private DeviceKey(String brand, String device, String model, String variant) {
        this.brand = brand;
        this.device = device;
        this.model = model;
        this.variant = variant;
    }

    @NonNull
    public static DeviceKey of(@NonNull String brand, @NonNull String device, @NonNull String model,
            @NonNull String variant) {
        return new DeviceKey(brand, device, model, variant);
    }

    public String getBrand() {
        return brand;
    }

    public String getDevice() {
        return device;
    }

    public String getModel() {
        return model;
    }

    public String getVariant() {
        return variant;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceKey)) {
            return false;
        }
        DeviceKey that = (DeviceKey) o;
        return brand.equals(that.brand) && device.equals(that.device) && model.equals(that.model)
                && variant.equals(that.variant);
    }

    @Override
    public int hashCode() {
        int h = brand.hashCode();
        h = 31 * h + device.hashCode();
        h = 31 * h + model.hashCode();
        return 31 * h + variant.hashCode();
    }
}
