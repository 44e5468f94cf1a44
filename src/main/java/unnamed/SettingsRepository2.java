package unnamed;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Application-scope settings store. Simple values go to the default shared preferences and list
 * settings go to the LISTS file. Changes are pushed to per-setting listeners and to one global
 * listener.
 */
public class SettingsRepository2 extends BaseDetector implements ProfileWriter, CompositeBridge {

    public static final String PREFERENCES_FILE_NAME;

    static {
        // This matches the file name Android uses for the default shared preferences, so the
        // backup paths and hasPrefsFile point at the file prefStore writes.
        PREFERENCES_FILE_NAME = AppInfo.getContextPackageName() + "_preferences.xml";
    }

    /**
     * Storage providing access to simple preferences - key/value pairs.
     */
    public KeyValueStorage prefStore;

    /**
     * Storage providing access to lists of objects of particular type.
     */
    public ListStorage listStore;

    /**
     * Key/value storage backed by the same preferences file as the list storage.
     */
    public KeyValueStorage listPrefStore;

    /**
     * Map of listeners, that get notified when corresponding setting has changed.
     */
    public final HashMap<Preference<?>, LinkedList<ResultCallback8>> listeners = new HashMap<Preference<?>, LinkedList<ResultCallback8>>();

    /**
     * Global listener, which gets notified about any change of a configuration setting.
     */
    public ResultCallback8 globalListener = null;

    /**
     * Set of registered classes, which define preference keys.
     */
    public final Set<Class<? extends SettingKeyFactory>> registeredClasses = new HashSet<Class<? extends SettingKeyFactory>>();

    /**
     * The stores are created here, so they can be used right after construction.
     */
    public SettingsRepository2() {
        initStores();
    }

    /**
     * Both files this class writes. LISTS.xml is the file opened as "LISTS" in initStores.
     */
    public List<String> getBackupFilePaths() {
        List<String> backupPaths = new LinkedList<String>();

        String profileDirBackupPath = getPrefsDirectory() + File.separator + PREFERENCES_FILE_NAME;
        backupPaths.add(profileDirBackupPath);

        String profileListDirBackupPath = getPrefsDirectory() + File.separator + "LISTS.xml";
        backupPaths.add(profileListDirBackupPath);

        return backupPaths;
    }


    /**
     * hasPrefsFile and the backup paths rely on this fixed path matching the real shared_prefs
     * location.
     */
    public String getPrefsDirectory() {
        String packageName = AppInfo.getContextPackageName();
        return "/data/data/" + packageName + "/shared_prefs";
    }

    /**
     * Settings whose type is a CountHolder live in the list store; all other settings live in
     * prefStore.
     */
    public boolean hasValue(Preference<?> setting) {
        if (CountHolder.class.isAssignableFrom(setting.getType())) {
            return listStore.contains(setting.getKey());
        } else {
            return prefStore.contains(setting.getKey());
        }
    }

    /**
     * Add one object to list and store it to preferences.
     *
     * @param listSetting Key, under which the list is stored to preferences.
     * @param object      Object to add to list.
     */
    public <T extends CountHolder> void addListItem(Preference<T> listSetting, T object) {
        saveItem(listSetting, object);
        notifyListeners(listSetting, object, ChangeType.LIST_ADDED);
    }

    /**
     * Add objects to list and store it to preferences.
     *
     * @param listSetting Key, under which the list is stored to preferences.
     * @param objects     Objects to add to list.
     */
    public <T extends CountHolder> void addListItems(Preference<T> listSetting, List<T> objects) {
        // Null is a no-op. An empty list is saved, but nobody is notified.
        if (objects == null) {
            return;
        }

        // Listeners get one notification per item, sent only after the whole list is saved.
        saveList(listSetting, objects);

        for (T object : objects) {
            notifyListeners(listSetting, object, ChangeType.LIST_ADDED);
        }
    }

    /**
     * Unlike clearListItems, this also sends LIST_CLEARED with a null value.
     */
    public void clearList(Preference<? extends CountHolder> listSetting) {
        clearListItems(listSetting);

        notifyListeners(listSetting, null, ChangeType.LIST_CLEARED);
    }

    public <T extends CountHolder> void removeListItem(Preference<T> listSetting, T object) {
        listStore.removeItem(listSetting, object.getCount());

        notifyListeners(listSetting, object, ChangeType.LIST_REMOVED);
    }

    public <T extends CountHolder> void updateListItem(Preference<T> listSetting, T object) {
        updateItem(listSetting, object);

        notifyListeners(listSetting, object, ChangeType.LIST_UPDATED);
    }


    @Override
    public void writeSettings(SettingsStore settingsStore) {
        settingsStore.freeze();
    }

    /**
     * Notify all listeners related to this setting.
     *
     * @param key    Setting key.
     * @param result Setting value.
     * @see #addListener
     */
    public final void notifyListeners(Preference<?> key, Object result, ChangeType changeType) {
        // Nothing is delivered once the repository is shut down.
        if (!isRunning()) {
            return;
        }
        // notify listeners of this setting
        if (listeners.containsKey(key)) {
            // Callbacks must not add listeners for this key while being notified, because this
            // list is iterated directly.
            LinkedList<ResultCallback8> preferencesListeners = listeners.get(key);
            for (ResultCallback8 callback : preferencesListeners) {
                callback.onResult(key, result, changeType);
            }
        }

        // notify global listener about configuration changes
        if (globalListener != null && key.getCategory() == SettingType.CONFIGURATION_SETTING) {
            globalListener.onResult(key, result, changeType);
        }
    }

    /**
     * Register class, which defines preference keys.
     *
     * @param factoryClass Class to register.
     */
    public void registerClass(Class<? extends SettingKeyFactory> factoryClass) {
        registeredClasses.add(factoryClass);
    }

    /**
     * Set size of the list stored under given setting.
     *
     * @param listSetting Setting to be processed.
     * @param sizeLimit   Size of list.
     */
    public final <T extends CountHolder> void setListSize(Preference<T> listSetting, int sizeLimit) {
        listStore.setListSize(listSetting, sizeLimit);
    }

    /**
     * Remove specified setting.
     *
     * @param key Setting to remove.
     */
    public void removeValue(Preference<?> key) {
        prefStore.remove(key.getKey());
    }

    /**
     * Store new value for given simple preference
     */
    public final void storeValue(Preference<?> key, Object result) {
        // Commits immediately, so each call is its own write.
        prefStore.putValue(key, result);
        prefStore.commit();
    }

    /**
     * Remove all listeners.
     */
    @Override
    public void refresh() {
        // Only per-setting listeners are dropped; globalListener and registeredClasses are kept.
        listeners.clear();
        super.refresh();
    }


    /**
     * Replace whole list, specified by given setting. If no list is stored, just store new list.
     * Listeners are notified with LIST_ADDED for each new item.
     *
     * @param listKey Key which will be associated with new list.
     * @param list    New list value.
     */
    public <T extends CountHolder> void replaceList(Preference<T> listKey, List<T> list) {
        // Old items are cleared without a LIST_CLEARED, so listeners see only LIST_ADDED for each
        // new item. The list must not be null.
        clearListItems(listKey);
        saveList(listKey, list);

        for (T object : list) {
            notifyListeners(listKey, object, ChangeType.LIST_ADDED);
        }
    }

    /**
     * Store list under given key.
     */
    public final <T extends CountHolder> void saveList(Preference<T> listKey, List<T> list) {
        listStore.saveList(listKey, list);
    }

    /**
     * Applies profile (set of values) to settings store.
     *
     * @param profile profile
     * @return Returns complete list of settings, that have been modified by profile.
     */
    @SuppressWarnings({"unchecked"})
    public final Map<Preference<?>, Object> applyValues(Map<Preference<?>, Object> profile) {
        // Simple values are written in the loop and committed once at the end. List changes go
        // straight to the list store.
        Map<Preference<?>, Object> modifiedSettings = new HashMap<Preference<?>, Object>();
        for (Map.Entry<Preference<?>, Object> valueSetting : profile.entrySet()) {
            Preference<?> setting = valueSetting.getKey();
            Object value = valueSetting.getValue();

            // Reset all entries of list and set new value to that.
            if (value instanceof ResetMarker) {
                // A ResetMarker clears a list or removes a simple value. The setting's getValue()
                // is then reported as the new value.
                if (CountHolder.class.isAssignableFrom(setting.getType())) {
                    clearListItems((Preference<? extends CountHolder>) valueSetting.getKey());
                } else {
                    prefStore.remove(setting.getKey());
                }
                modifiedSettings.put(setting, setting.getValue());
                continue;
            }

            if (CountHolder.class.isAssignableFrom(setting.getType())) {
                // reset list so it contains only new values
                Preference<CountHolder> listKey = (Preference<CountHolder>) valueSetting.getKey();
                List<CountHolder> newList = (List<CountHolder>) value;
                // clearList sends LIST_CLEARED right away, before any new item is saved or
                // prefStore is committed.
                clearList(listKey);

                // store new values
                saveList(listKey, newList);

                // Only the last item is reported. An empty list is stored but left out of the
                // result, so setValues sends no SET for it.
                if (!newList.isEmpty()) {
                    CountHolder countHolder = newList.get(newList.size() - 1);
                    modifiedSettings.put(listKey, countHolder);
                }
            } else if (ObjectSettingType.class.isAssignableFrom(setting.getType())) {
                prefStore.putValue(setting, value);
                modifiedSettings.put(setting, value);
            } else if (setting.getType() == value.getClass()) {
                prefStore.putValue(setting, value);
                modifiedSettings.put(setting, value);
            } else if (setting.getType() == Boolean.class && value.getClass() == Integer.class) {
                // An Integer maps to true only when it equals XmlParsing.INT_TRUE; any other
                // number becomes false.
                Boolean converted = (Integer) value == XmlParsing.INT_TRUE ? true : false;
                prefStore.putValue(setting, converted);
                modifiedSettings.put(setting, converted);
            }
        }
        // Entries matching no branch above are skipped without error and are not reported.
        prefStore.commit();
        return modifiedSettings;
    }

    /**
     * Indicates reset request (reset of value or list)
     */
    public static class ResetMarker {
    }

    /**
     * Update given list item by replacing it by given object.
     *
     * @param listSetting Key, under which the list is stored to preferences.
     * @param object      Object to update list.
     */
    public final <T extends CountHolder> void updateItem(Preference<T> listSetting, T object) {
        listStore.updateItem(listSetting, object);
    }

    /**
     * Add one object to the list stored under given key.
     *
     * @param listKey Preference for list.
     * @param newItem Object to add to list.
     */
    public final <T extends CountHolder> void saveItem(Preference<T> listKey, T newItem) {
        listStore.saveItem(listKey, newItem);
    }

    /**
     * Set value of given simple setting (does not relate to list settings at all).
     *
     * @param key    Simple setting to set.
     * @param object Value.
     */
    public void setValue(Preference<?> key, Object object) {
        storeValue(key, object);

        // notify listeners of this setting
        notifyListeners(key, object, ChangeType.SET);
    }

    /**
     * Add given callback into list of callbacks, which will be notified when value of given setting changes.
     *
     * @param key   Setting, which will the callback listen to.
     * @param token Callback.
     */
    public void addListener(Preference<?> key, ResultCallback8 token) {
        // Adding the same callback twice for one key is ignored (compared by equals).
        if (listeners.containsKey(key)) {
            LinkedList<ResultCallback8> preferencesListeners = listeners.get(key);
            if (!preferencesListeners.contains(token)) {
                preferencesListeners.add(token);
            }
        } else {
            LinkedList<ResultCallback8> preferencesListeners = new LinkedList<ResultCallback8>();
            preferencesListeners.add(token);
            listeners.put(key, preferencesListeners);
        }
    }

    /**
     * Set multiple settings at once.
     *
     * @param values Map of settings.
     */
    public void setValues(Map<Preference<?>, Object> values) {
        if (values == null) {
            return;
        }
        // Listeners run only after every value is applied and committed. Each reported setting
        // gets a SET.
        Map<Preference<?>, Object> modifiedSettings = applyValues(values);

        for (Map.Entry<Preference<?>, Object> changedSetting : modifiedSettings.entrySet()) {
            notifyListeners(changedSetting.getKey(), changedSetting.getValue(), ChangeType.SET);
        }
    }

    /**
     * Delete list stored under given key.
     *
     * @param listKey Preference for list.
     */
    public final <T extends CountHolder> void clearListItems(Preference<T> listKey) {
        listStore.clearList(listKey);
    }

    @Override
    public SettingsScope getScope() {
        return SettingsScope.APPLICATION;
    }

    /**
     * Clear all stores.
     */
    public void clearAllStores() {
        // listPrefStore shares the LISTS file with listStore, so these two clears touch the same
        // file.
        prefStore.clear();
        listStore.clearAll();
        listPrefStore.clear();
    }

    public void initStores() {
        prefStore = new SharedPrefsStorage(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));

        // Mode 0 is private mode. listStore and listPrefStore both use the LISTS file.
        listStore = new ListStorage(new SharedPrefsStorage(
                getApplicationContext().getSharedPreferences("LISTS", 0)));

        listPrefStore = new SharedPrefsStorage(
                getApplicationContext().getSharedPreferences("LISTS", 0));
    }

    public boolean hasPrefsFile() {
        File profileFile = new File(getPrefsDirectory() + File.separator + PREFERENCES_FILE_NAME);
        return profileFile.exists();
    }

    /**
     * Retrieve value of simple setting (value not related to lists).
     *
     * @param key Setting of simple setting.
     * @return Value of simple setting.
     */
    public <T> T getValue(Preference<T> key) {
        T result = (T) prefStore.getValue(key);
        return result;
    }

    /**
     * Return list, which is under key specified by given setting.
     */
    public <T extends CountHolder> List<T> getList(Preference<T> listKey) {
        List<T> result = listStore.getList(listKey);
        return result;
    }

    /**
     * Return list of stored objects, which is under key specified by given Preference.
     */
    public <T extends CountHolder> List<SettingsStore> getListObjects(Preference<T> listKey) {
        List<SettingsStore> result = listStore.getListObjects(listKey);
        return result;
    }

    /**
     * Get list of all classes which have been registered.
     */
    public Set<Class<? extends SettingKeyFactory>> getRegisteredClasses() {
        // Returns the live set, not a copy, so changing it changes the registration.
        return registeredClasses;
    }


}
