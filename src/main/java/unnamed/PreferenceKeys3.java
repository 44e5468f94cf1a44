/*
 * Declares typed setting keys as static constants, each built by a KeyFactory2 method from a name
 * in the nested SettingKeys interface. There are twelve keys, and each uses a different name. The
 * keys are created when the class initializes, so KeyFactory2 runs on first use of this class.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public class PreferenceKeys3 extends SettingKeys3 {
  /**
   * createKey gives Setting<ConfigValue, T> for the passed class T; createValueKey below flips
   * this to Setting<T, ConfigValue>.
   */
  public static final Setting<ConfigValue, List> settingList = KeyFactory2.createKey(SettingKeys.settingKey1, List.class);
  
  /**
   * createMapKey takes two classes; Integer and List fill the two type arguments in that order.
   */
  public static final Setting<Integer, List> settingIntList = KeyFactory2.createMapKey(SettingKeys.settingKey7, Integer.class, List.class);
  
  /**
   * Flags built with createKey have Boolean in the second position, while settingToggleA and
   * settingToggleB use createValueKey and have it first, so use the matching factory when adding a
   * flag.
   */
  public static final Setting<ConfigValue, Boolean> settingFlag = KeyFactory2.createKey(SettingKeys.settingKey2, Boolean.class);
  
  public static final Setting<Integer, ConfigValue> settingIntValue = KeyFactory2.createValueKey(SettingKeys.settingKey3, Integer.class);
  
  public static final Setting<String, ConfigValue> settingText = KeyFactory2.createValueKey(SettingKeys.settingKey4, String.class);
  
  public static final Setting<Boolean, ConfigValue> settingToggleA = KeyFactory2.createValueKey(SettingKeys.settingKey5, Boolean.class);
  
  public static final Setting<Boolean, ConfigValue> settingToggleB = KeyFactory2.createValueKey(SettingKeys.settingKey6, Boolean.class);
  
  public static final Setting<ConfigValue, Boolean> settingFlagB = KeyFactory2.createKey(SettingKeys.settingKey8, Boolean.class);
  
  /**
   * The raw Set and List classes are passed, so the element types of these values are not checked
   * by the compiler.
   */
  public static final Setting<ConfigValue, Set> settingSet = KeyFactory2.createKey(SettingKeys.settingKey9, Set.class);
  
  /**
   * createRawKey takes no class, so both type arguments are ConfigValue.
   */
  public static final Setting<ConfigValue, ConfigValue> settingKey = KeyFactory2.createRawKey(SettingKeys.settingKey10);
  
  public static final Setting<ConfigValue, Boolean> settingFlagC = KeyFactory2.createKey(SettingKeys.settingKey11, Boolean.class);
  
  public static final Setting<ConfigValue, Boolean> settingFlagD = KeyFactory2.createKey(SettingKeys.settingKey12, Boolean.class);
  
  /**
   * Extends the parent's KeyNames so these names sit beside the inherited ones; each name here is
   * passed to exactly one key above.
   */
  public interface SettingKeys extends SettingKeys3.KeyNames {
    public static final String settingKey1 = "${334}";
    
    public static final String settingKey2 = "${335}";
    
    public static final String settingKey3 = "${336}";
    
    public static final String settingKey4 = "${337}";
    
    public static final String settingKey5 = "${338}";
    
    public static final String settingKey6 = "${339}";
    
    public static final String settingKey7 = "${340}";
    
    public static final String settingKey8 = "${341}";
    
    public static final String settingKey9 = "${342}";
    
    public static final String settingKey10 = "${343}";
    
    public static final String settingKey11 = "${344}";
    
    public static final String settingKey12 = "${345}";
  }
}
