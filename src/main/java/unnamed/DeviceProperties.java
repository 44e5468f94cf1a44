/*
 * Immutable value that holds a device's manufacturer, model and SDK level. Equality and hashing
 * cover all three fields, so an instance compares equal to any matching DeviceInfo3.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Value implementation of {@link DeviceInfo3}.
 */
public final class DeviceProperties extends DeviceInfo3 {

	public final String manufacturer;
	public final String model;
	public final int sdkVersion;

	public DeviceProperties(String manufacturer, String model, int sdkVersion) {
		// Nulls are rejected up front, so the getters, equals and hashCode can dereference both
		// strings without checks.
		if (manufacturer == null) {
			throw new NullPointerException("Null manufacturer");
		}
		this.manufacturer = manufacturer;
		if (model == null) {
			throw new NullPointerException("Null model");
		}
		this.model = model;
		this.sdkVersion = sdkVersion;
	}

	@Override
	@NonNull
	public String getManufacturer() {
		return manufacturer;
	}

	@Override
	@NonNull
	public String getModel() {
		return model;
	}

	@Override
	public int getSdkVersion() {
		return sdkVersion;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Equality accepts any DeviceInfo3 and compares through its getters, not only another
		// DeviceProperties.
		if (o instanceof DeviceInfo3) {
			DeviceInfo3 other = (DeviceInfo3) o;
			return manufacturer.equals(other.getManufacturer())
					&& model.equals(other.getModel())
					&& sdkVersion == other.getSdkVersion();
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		// Each field is folded in by multiplying by 1000003 and then XOR-ing in its hash. Overflow
		// simply wraps.
		h *= 1000003;
		h ^= manufacturer.hashCode();
		h *= 1000003;
		h ^= model.hashCode();
		h *= 1000003;
		h ^= sdkVersion;
		return h;
	}

	@Override
	public String toString() {
		return "DeviceProperties{manufacturer=" + manufacturer + ", model=" + model + ", sdkVersion=" + sdkVersion + "}";
	}

}
