/*
 * Holds three consecutive int resource ids as named constants.
 */
package unnamed;

public final class ResourceIds12 {
  public static final int primaryId = 2131690541;

  public static final int secondaryId = 2131690542;

  public static final int tertiaryId = 2131690543;
}
