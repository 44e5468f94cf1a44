/*
 * Holds one int resource id, titleIconId, which is assigned once in the static initializer.
 */
package unnamed;

public final class ResourceIds2 {
  public static final int titleIconId;

  static {
    titleIconId = 2131165275;
  }
}
