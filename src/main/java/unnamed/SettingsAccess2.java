package unnamed;

import java.util.List;
import java.util.Map;

@Deprecated
public class SettingsAccess2 {

  /**
   * Names differ from the repository calls: this adds a list item, setPersisted removes one, and
   * setValueQuietly updates one.
   */
  public static<T extends CountHolder> void setValue(SettingKey<T> preference, T value) {
    ClassFinder.find(SettingsRepository2.class).addListItem(preference, value);
  }

  public static<T extends CountHolder> void setValues(SettingKey<T> preference, List<T> value) {
    ClassFinder.find(SettingsRepository2.class).addListItems(preference, value);
  }

  /**
   * Clears the whole list under the key.
   */
  public static<T extends CountHolder> void deleteValue(SettingKey<T> preference) {
    ClassFinder.find(SettingsRepository2.class).clearList(preference);
  }

  public static<T> T getValue(SettingKey<T> preference) {
    return ClassFinder.find(SettingsRepository2.class).getValue(preference);
  }

  public static<T extends CountHolder> List<T> getValues(SettingKey<T> preference) {
    return ClassFinder.find(SettingsRepository2.class).getList(preference);
  }

  public static boolean hasValue(SettingKey<?> preference) {
    return ClassFinder.find(SettingsRepository2.class).hasValue(preference);
  }

  public static void addListener(SettingKey<?> key, SettingListener ml) {
    ClassFinder.find(SettingsRepository2.class).addListener(key, ml);
  }

  /**
   * Removes the stored value instead of writing the default.
   */
  public static<T> void resetToDefault(SettingKey<T> key) {
    ClassFinder.find(SettingsRepository2.class).removeValue(key);
  }

  public static<T extends CountHolder> void setPersisted(SettingKey<T> key, T value) {
    ClassFinder.find(SettingsRepository2.class).removeListItem(key, value);
  }

  /**
   * Each method looks up SettingsRepository2 again on every call.
   */
  public static<T> void putValue(SettingKey<T> key, T value) {
    ClassFinder.find(SettingsRepository2.class).setValue(key, value);
  }

  public static<T> void putValues(Map<SettingKey<?>, Object> value) {
    ClassFinder.find(SettingsRepository2.class).setValues(value);
  }

  public static<T extends CountHolder> void setValueQuietly(SettingKey<T> preference, T value) {
    ClassFinder.find(SettingsRepository2.class).updateListItem(preference, value);
  }
}
