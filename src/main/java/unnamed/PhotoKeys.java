/*
 * Declares one setting key, built by KeyRegistry from a constant name with ScanResult2 as its
 * input type.
 */
package unnamed;

public class PhotoKeys extends KeyRegistry {
  public interface Constants {
    String photoKeyName = "${473}";
  }

  public static final Setting<ScanResult2, ConfigValue> photoKey =
          KeyRegistry.createWithInput(Constants.photoKeyName, ScanResult2.class);
}
