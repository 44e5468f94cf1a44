/*
 * Deprecated static facade over SettingsRepository2. Every method finds the repository with
 * ClassFinder.find on each call and forwards exactly one operation. The methods bounded by
 * CountHolder work on list-valued preferences; the rest work on single values or on listeners.
 */
package unnamed;

import java.util.List;
import java.util.Map;

@Deprecated
public class SettingsAccess2 {

  public static<T extends CountHolder> void setValue(Preference<T> preference, T value) {
    // Appends the value to the preference's list; it does not replace a stored value.
    ClassFinder.find(SettingsRepository2.class).addListItem(preference, value);
  }

  public static<T extends CountHolder> void setValues(Preference<T> preference, List<T> value) {
    ClassFinder.find(SettingsRepository2.class).addListItems(preference, value);
  }

  public static<T extends CountHolder> void deleteValue(Preference<T> preference) {
    // Clears the whole list stored for the preference.
    ClassFinder.find(SettingsRepository2.class).clearList(preference);
  }

  public static<T> T getValue(Preference<T> preference) {
    return ClassFinder.find(SettingsRepository2.class).getValue(preference);
  }

  public static<T extends CountHolder> List<T> getValues(Preference<T> preference) {
    return ClassFinder.find(SettingsRepository2.class).getList(preference);
  }

  public static boolean hasValue(Preference<?> preference) {
    return ClassFinder.find(SettingsRepository2.class).hasValue(preference);
  }

  public static void addListener(Preference<?> key, ResultCallback8 ml) {
    ClassFinder.find(SettingsRepository2.class).addListener(key, ml);
  }

  public static<T> void resetToDefault(Preference<T> key) {
    // Removes the stored value from the repository through removeValue.
    ClassFinder.find(SettingsRepository2.class).removeValue(key);
  }

  public static<T extends CountHolder> void setPersisted(Preference<T> key, T value) {
    // Removes the given item from the preference's list through removeListItem.
    ClassFinder.find(SettingsRepository2.class).removeListItem(key, value);
  }

  public static<T> void putValue(Preference<T> key, T value) {
    // Stores a single value, unlike setValue, which adds to a list.
    ClassFinder.find(SettingsRepository2.class).setValue(key, value);
  }

  public static<T> void putValues(Map<Preference<?>, Object> value) {
    ClassFinder.find(SettingsRepository2.class).setValues(value);
  }

  public static<T extends CountHolder> void setValueQuietly(Preference<T> preference, T value) {
    // Forwards to updateListItem for the given item in the preference's list.
    ClassFinder.find(SettingsRepository2.class).updateListItem(preference, value);
  }
}
