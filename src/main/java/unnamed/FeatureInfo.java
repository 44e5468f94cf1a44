/*
 * Parcelable feature descriptor holding a name, a legacy int version and a long version.
 * getVersion yields the long version, or the legacy one when it is -1. Equality, hashing, toString
 * and parceling all use that effective version, so two objects compare by name and effective
 * version alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@KeepForSdk
@SafeParcelable.Class(creator = "FeatureCreator")
public class FeatureInfo extends ParcelableBase {

  public static final Parcelable.Creator<FeatureInfo> CREATOR = new FeatureCreator();

  @SafeParcelable.Field(getter = "getName", id = 1)
  public final String name;

  @Deprecated
  @SafeParcelable.Field(getter = "getOldVersion", id = 2)
  public final int oldVersion;

  /**
   * Defaults to -1 when field 3 is absent from the parcel, which makes getVersion fall back to
   * oldVersion.
   */
  @SafeParcelable.Field(defaultValue = "-1", getter = "getVersion", id = 3)
  public final long version;

  @SafeParcelable.Constructor
  public FeatureInfo(
      @SafeParcelable.Param(id = 1) String name,
      @SafeParcelable.Param(id = 2) int oldVersion,
      @SafeParcelable.Param(id = 3) long version) {
    this.name = name;
    this.oldVersion = oldVersion;
    this.version = version;
  }

  @KeepForSdk
  public String getName() {
    return name;
  }

  /** Returns the version, falling back to the old version when it is -1. */
  @KeepForSdk
  public long getVersion() {
    return version == -1 ? oldVersion : version;
  }

  @Override
  public int hashCode() {
    return ObjectHelper.computeHashCode(getName(), getVersion());
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (other instanceof FeatureInfo) {
      FeatureInfo that = (FeatureInfo) other;
      // Names must be equal or both null. Example: ("a", 3, -1) equals ("a", 0, 3) because both
      // give version 3, and hashCode uses the same two values so it stays consistent with this.
      return ((getName() != null && getName().equals(that.getName()))
              || (getName() == null && that.getName() == null))
          && getVersion() == that.getVersion();
    }
    return false;
  }

  @Override
  public String toString() {
    ObjectHelper.ToStringHelper helper = ObjectHelper.toStringHelper(this);
    helper.add("name", getName());
    helper.add("version", getVersion());
    return helper.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int parcelPosition = ParcelWriter2.writeHeader(dest);
    ParcelWriter2.writeString(dest, 1, getName(), false);
    ParcelWriter2.writeInt(dest, 2, oldVersion);
    // Writes the effective version, so a version of -1 goes out as oldVersion while field 2 still
    // carries the raw oldVersion.
    ParcelWriter2.writeLong(dest, 3, getVersion());
    ParcelWriter2.finishHeader(dest, parcelPosition);
  }
}
