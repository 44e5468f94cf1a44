/*
 * Stores typed settings in Android SharedPreferences through a single long-lived editor. Booleans
 * are saved as int 1/0, enums by name and ObjectSettingType values as XML. Each put is committed
 * synchronously unless auto-commit is off; in that case writes accumulate in the editor until
 * commit or enableAutoCommit. putValue and getValue pick the typed accessor from the Preference's
 * declared type, and parsed objects are kept in objectCache so later reads skip XML parsing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Lint is silenced because the editor is created in the constructor and committed later by the put
 * methods.
 */
@SuppressLint("CommitPrefEdits")
public final class SharedPrefsStorage implements KeyValueStorage {

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public boolean autoCommit = true;

    /**
     * Keyed by Preference. Entries are replaced on putObject and dropped when remove is called
     * with a matching key string.
     */
    public HashMap<Preference<?>, ObjectSettingType> objectCache = new HashMap<>();

    public SharedPrefsStorage(SharedPreferences preferences){
        prefs = preferences;
        editor = prefs.edit();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        editor.putInt(key, value);

        commitIfAutoCommit();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        editor.putLong(key, value);

        commitIfAutoCommit();
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // -1 marks a missing key. A stored 1 gives true, and any other stored int gives false, 0
        // included.
        final int intValue = prefs.getInt(key, -1);
        if (intValue != -1) {
            return intValue == 1;
        }

        return defaultValue;
    }

    @Override
    public Enum<?> getEnum(Preference<? extends Enum> key, Enum<?> defaultValue) {
        Enum<?> resultValue = defaultValue;
        // A blank or missing value returns the default. A name that matches no constant is logged
        // and also returns the default.
        final String value = prefs.getString(key.getKey(), "");
        if (!StringUtils2.isBlank(value)) {
            try {
                resultValue = Enum.valueOf((Class<Enum>) key.getType(), value);
            } catch (IllegalArgumentException e) {
                Logger3.error(SharedPrefsStorage.class, "${73}", key.getKey(), "${74}", value);
            }
        }

        return resultValue;
    }

    @Override
    public void putFloat(String key, float value) {
        editor.putFloat(key, value);

        commitIfAutoCommit();
    }

    @Override
    public void putString(String key, String value) {
        editor.putString(key, value);

        commitIfAutoCommit();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        editor.putInt(key, value ? 1 : 0);

        commitIfAutoCommit();
    }

    @Override
    public void remove(String key) {
        editor.remove(key);

        // The loop breaks right after removing, because continuing to iterate the key set after a
        // removal would throw ConcurrentModificationException. A key with no cached entry leaves
        // the cache as it is.
        for (Preference<?> p : objectCache.keySet()) {
            if (p.getKey().equals(key)) {
                objectCache.remove(p);
                break;
            }
        }

        commitIfAutoCommit();
    }

    @Override
    public void putValue(Preference<?> setting, Object value) {
        if (setting.getType() == String.class) {
            putString(setting.getKey(), (String) value);
        } else if (setting.getType() == Integer.class) {
            putInt(setting.getKey(), (Integer) value);
        } else if (setting.getType() == Long.class) {
            putLong(setting.getKey(), (Long) value);
        } else if (setting.getType() == Boolean.class) {
            putBoolean(setting.getKey(), (Boolean) value);
        } else if (setting.getType() == Float.class) {
            putFloat(setting.getKey(), (Float) value);
        } else if (setting.getType().isEnum()) {
            putString(setting.getKey(), ((Enum<?>) value).name());
        } else if (ObjectSettingType.class.isAssignableFrom(setting.getType())) {
            putObject((Preference<ObjectSettingType>) setting, (ObjectSettingType) value);
        }
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public Object getValue(Preference<?> setting) {
        Object value = null;

        try {
            if (setting.getType() == String.class) {
                value = getString(setting.getKey(), (String) setting.getValue());
            } else if (setting.getType() == Integer.class) {
                value = getInt(setting.getKey(), (Integer) setting.getValue());
            } else if (setting.getType() == Long.class) {
                value = getLong(setting.getKey(), (Long) setting.getValue());
            } else if (setting.getType() == Boolean.class) {
                value = getBoolean(setting.getKey(), (Boolean) setting.getValue());
            } else if (setting.getType() == Float.class) {
                value = getFloat(setting.getKey(), (Float) setting.getValue());
            } else if (setting.getType().isEnum()) {
                value = getEnum((Preference<? extends Enum>) setting, (Enum) setting.getValue());
            } else if (ObjectSettingType.class.isAssignableFrom(setting.getType())) {
                value = getObject((Preference<? extends ObjectSettingType>) setting);
            }
        } catch (ClassCastException e) {
            Logger3.error(SharedPrefsStorage.class, "${71}", setting.getKey(), "${72}", e);
            value = setting.getValue();

            remove(setting.getKey());
        }

        return value;

    }

    @Override
    public void clear() {
        editor.clear();

        commitIfAutoCommit();
    }

    @Override
    public void enableAutoCommit() {
        // Turning auto-commit back on flushes everything queued while it was off.
        autoCommit = true;
        commit();
    }

    @Override
    public void disableAutoCommit() {
        autoCommit = false;
    }

    @Override
    public void commit() {
        // Editor.commit writes synchronously on the calling thread.
        editor.commit();
    }

    // Allows to get object from storage
    public ObjectSettingType getObject(Preference<? extends ObjectSettingType> setting) {
        ObjectSettingType value;
        // A cached value wins. Otherwise the stored string, or "" when absent, is parsed. When
        // parsing yields null, the default is returned and cached, so later reads return that same
        // default object until a put or remove.
        if (objectCache.containsKey(setting)) {
            value = objectCache.get(setting);
        } else {
            value = XmlParsing.fromXml(setting.getType(), getString(setting.getKey(), ""));

            if (value != null) {
                objectCache.put(setting, value);
            }
        }

        if (value == null) {
            value = (ObjectSettingType) setting.getValue();
            objectCache.put(setting, value);
        }

        return value;
    }

    // Allows store object in storage
    public void putObject(Preference<ObjectSettingType> setting, ObjectSettingType value) {
        String valueString = XmlParsing.toXml(value);

        // A blank XML form removes the key instead of storing an empty string; the cache holds the
        // given value either way.
        if (!StringUtils2.isBlank(valueString)) {
            editor.putString(setting.getKey(), valueString);
        } else {
            editor.remove(setting.getKey());
        }

        objectCache.put(setting, value);
        commitIfAutoCommit();
    }

    public final void commitIfAutoCommit() {
        if (autoCommit) {
            editor.commit();
        }
    }
}
