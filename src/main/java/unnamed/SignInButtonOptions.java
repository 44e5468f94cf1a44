/*
 * Holds a sign-in button size, a color scheme and a deprecated scope array. writeToParcel writes
 * them as safe-parcel fields 1 to 4, framed by a header. The annotations tie each field id to its
 * constructor parameter and its getter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "SignInButtonConfigCreator")
public class SignInButtonOptions extends ParcelableBase {

  public static final Parcelable.Creator<SignInButtonOptions> CREATOR =
      new AuthCredentialCreator();

  @SafeParcelable.VersionField(id = 1)
  public final int versionCode;

  @SafeParcelable.Field(getter = "getButtonSize", id = 2)
  public final int buttonSize;

  @SafeParcelable.Field(getter = "getColorScheme", id = 3)
  public final int colorScheme;

  @Deprecated
  @SafeParcelable.Field(getter = "getScopes", id = 4)
  public final Scope[] scopes;

  @SafeParcelable.Constructor
  public SignInButtonOptions(@SafeParcelable.Param(id = 1)
  final int versionCode,
      @SafeParcelable.Param(id = 2)
      final int buttonSize,
      @SafeParcelable.Param(id = 3)
      final int colorScheme,
      @SafeParcelable.Param(id = 4)
      final Scope[] scopes) {
    this.versionCode = versionCode;
    this.buttonSize = buttonSize;
    this.colorScheme = colorScheme;
    this.scopes = scopes;
  }

  public SignInButtonOptions(int buttonSize, int colorScheme, Scope[] scopes) {
    // This constructor fixes versionCode at 1 and stores null for the deprecated scopes.
    this(1, buttonSize, colorScheme, null);
  }

  public int getButtonSize() {
    return this.buttonSize;
  }

  public int getColorScheme() {
    return this.colorScheme;
  }

  @Deprecated
  public Scope[] getScopes() {
    return this.scopes;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeHeader returns the start position that finishHeader uses to complete the header, so
    // these two calls must enclose every field write.
    int __paramStart__ = ParcelWriter2.writeHeader(dest);
    ParcelWriter2.writeInt(dest, 1, versionCode);
    ParcelWriter2.writeInt(dest, 2, getButtonSize());
    ParcelWriter2.writeInt(dest, 3, getColorScheme());
    ParcelWriter2.writeParcelableArray(dest, 4, getScopes(), flags, false);
    ParcelWriter2.finishHeader(dest, __paramStart__);
  }
}
