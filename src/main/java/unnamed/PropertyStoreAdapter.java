/*
 * Forwards every preference operation to a static SettingsAccess2 method and holds no state of its
 * own. Writes that take a single preference, plus getAll, accept only CountHolder values. put and
 * putAll take any type.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class PropertyStoreAdapter implements ComponentEventRouter {

    /**
     * set, update, put and assign each reach a different SettingsAccess2 method, so swapping one
     * for another can change how a value is stored.
     */
    public <T extends CountHolder> void set(Preference<T> preference, T value) {
        SettingsAccess2.setValue(preference, value);
    }

    public <T extends CountHolder> void setAll(Preference<T> preference, List<T> values) {
        SettingsAccess2.setValues(preference, values);
    }

    public <T extends CountHolder> void clear(Preference<T> preference) {
        SettingsAccess2.deleteValue(preference);
    }

    public <T> T get(Preference<T> preference) {
        return SettingsAccess2.getValue(preference);
    }

    public <T extends CountHolder> List<T> getAll(Preference<T> preference) {
        return SettingsAccess2.getValues(preference);
    }

    public boolean contains(Preference<?> preference) {
        return SettingsAccess2.hasValue(preference);
    }

    /**
     * The callback is registered with SettingsAccess2, which keeps it; this adapter does not track
     * or remove listeners.
     */
    public void observe(Preference<?> preference, ResultCallback8 callback) {
        SettingsAccess2.addListener(preference, callback);
    }

    /**
     * The stored value of the setting, or its default (the name EventRouter reads it by); as get.
     */
    public <T> T getValue(Preference<T> preference) {
        return get(preference);
    }

    public <T> void reset(Preference<T> preference) {
        SettingsAccess2.resetToDefault(preference);
    }

    public <T extends CountHolder> void update(Preference<T> preference, T value) {
        SettingsAccess2.setPersisted(preference, value);
    }

    public <T> void put(Preference<T> preference, T value) {
        SettingsAccess2.putValue(preference, value);
    }

    public void putAll(Map<Preference<?>, Object> values) {
        SettingsAccess2.putValues(values);
    }

    public <T extends CountHolder> void assign(Preference<T> preference, T value) {
        SettingsAccess2.setValueQuietly(preference, value);
    }
}
