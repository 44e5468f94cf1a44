/*
 * Holds a total byte count with a string-keyed map of Play Core AssetPackState values, and returns
 * them through the AssetPackStates accessors with value-style equals, hashCode and toString.
 */
package unnamed;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

public final class AssetPackStates2 extends AssetPackStates {
  public final long totalBytes;
  public final Map<String, AssetPackState> packStates;

  public AssetPackStates2(long totalBytes, Map<String, AssetPackState> packStates) {
    this.totalBytes = totalBytes;
    this.packStates = packStates;
  }

  @Override
  public final Map<String, AssetPackState> packStates() {
    return this.packStates;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof AssetPackStates) {
      // Any AssetPackStates with the same totalBytes() and packStates() values counts as equal, not only this class.
      AssetPackStates assetPackStates = (AssetPackStates) obj;
      return this.totalBytes == assetPackStates.totalBytes() && this.packStates
          .equals(assetPackStates.packStates());
    } else {
      return false;
    }
  }

  @Override
  public final long totalBytes() {
    return this.totalBytes;
  }

  @Override
  public final int hashCode() {
    long bytes = this.totalBytes;
    // Folds the long into an int by XORing its high and low halves, mixes that with 1000003, then
    // XORs in the map's hash. Two instances of this class that are equal under equals() therefore
    // get the same hash.
    return this.packStates.hashCode() ^ ((((int) (bytes ^ (bytes >>> 32))) ^ 1000003) * 1000003);
  }

  @Override
  public final String toString() {
    long bytes = this.totalBytes;
    String states = String.valueOf(this.packStates);
    // The fixed text is 27 + 13 + 1 = 41 characters, and a long prints in at most 20, so 61 extra
    // characters always fit without the builder growing.
    StringBuilder sb = new StringBuilder(states.length() + 61);
    sb.append("AssetPackStates{totalBytes=");
    sb.append(bytes);
    sb.append(", packStates=");
    sb.append(states);
    sb.append("}");
    return sb.toString();
  }
}
