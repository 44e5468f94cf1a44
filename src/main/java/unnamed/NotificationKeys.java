/*
 * Declares three settings keys, each built without data from its own lookup string. The keys are
 * exposed as static finals and assigned once, in the static initializer.
 */
package unnamed;

public class NotificationKeys extends KeyRegistry {

  /**
   * Interface fields are implicitly static final, so these strings are compile-time constants.
   */
  public interface LookupKeys {
    String firstLookupKey = "${1094}";
    String secondLookupKey = "${1095}";
    String thirdLookupKey = "${1096}";
  }

  public static final Setting<ConfigValue, ConfigValue> notificationStateKeyA;
  public static final Setting<ConfigValue, ConfigValue> notificationStateKeyB;
  public static final Setting<ConfigValue, ConfigValue> notificationStateKeyC;

  static {
    notificationStateKeyA = KeyRegistry.createWithoutData(LookupKeys.firstLookupKey);
    notificationStateKeyB = KeyRegistry.createWithoutData(LookupKeys.secondLookupKey);
    notificationStateKeyC = KeyRegistry.createWithoutData(LookupKeys.thirdLookupKey);
  }
}
