/*
 * Holds one shared count constant, set to 2 in a static initializer.
 */
package unnamed;

public final class DefaultValues {
  public static final int DEFAULT_COUNT;

  static {
    DEFAULT_COUNT = 2;
  }
}
