/*
 * Holds a package name, a label and a version, each exposed through a plain getter. Both strings
 * are annotated non-null, but the constructor does not check them.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ProfileInfo {
  @NonNull
  public final String packageName;
  @NonNull
  public final String label;
  public final int version;

  public final int getVersion() {
    return this.version;
  }

  @NonNull
  public final String getLabel() {
    return this.label;
  }

  @NonNull
  public final String getPackageName() {
    return this.packageName;
  }

  public ProfileInfo(@NonNull String packageName, @NonNull String label, boolean installed, int version) {
    this.packageName = packageName;
    this.label = label;
    this.version = version;
  }
}
