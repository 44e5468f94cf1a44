package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings read back from a backup file written by BackupHelper.buildBackupJson, keyed by
 * their registered preference and typed as the preference stores them.
 */
public class RestoredSettings {
    public final Map<Preference<?>, Object> entries = new HashMap<>();

    public Map<Preference<?>, Object> getEntries() {
        return entries;
    }

    /**
     * Reads {"configuration":{"format":..,"date":..,"data":<encoded settings>}}. Only keys of
     * registered preferences are taken; values that do not fit their type are skipped. Text that
     * is blank or not a backup gives null.
     */
    public static RestoredSettings parse(String text) {
        if (StringUtils2.isBlank(text)) {
            return null;
        }
        try {
            JSONObject configuration = new JSONObject(text).getJSONObject("configuration");
            String encodedData = configuration.getString("data");
            JSONObject data = new JSONObject(NativeCommands.decodeBase64Utf16(encodedData.getBytes()));
            RestoredSettings result = new RestoredSettings();
            for (Preference<?> preference : new ServiceRegistry().getAll().values()) {
                if (data.has(preference.getKey())) {
                    Object value = readValue(preference, data);
                    if (value != null) {
                        result.entries.put(preference, value);
                    }
                }
            }
            return result;
        } catch (JSONException | IllegalArgumentException e) {
            Logger3.error(RestoredSettings.class, e);
            return null;
        }
    }

    /**
     * Lists come as an array of objects (or "" for none), objects as an object, everything else
     * as text: booleans as "1" / "0".
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object readValue(Preference<?> preference, JSONObject data) {
        Class type = preference.getType();
        String key = preference.getKey();
        try {
            if (CountHolder.class.isAssignableFrom(type)) {
                JSONArray array = data.optJSONArray(key);
                List<Object> items = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        items.add(array.get(i));
                    }
                }
                return JsonHelper.fromJsonList(type, items);
            }
            if (ObjectSettingType.class.isAssignableFrom(type)) {
                return JsonHelper.fromJson(type, data.optJSONObject(key));
            }
            String text = data.getString(key);
            if (type == String.class) {
                return text;
            }
            if (type == Boolean.class) {
                return "1".equals(text) || "true".equalsIgnoreCase(text);
            }
            if (type == Integer.class) {
                return Integer.valueOf(text);
            }
            if (type == Long.class) {
                return Long.valueOf(text);
            }
            if (type == Float.class) {
                return Float.valueOf(text);
            }
            if (type == Double.class) {
                return Double.valueOf(text);
            }
            if (type.isEnum()) {
                return Enum.valueOf(type, text);
            }
        } catch (JSONException | IllegalArgumentException e) {
            Logger3.error(RestoredSettings.class, e);
        }
        return null;
    }
}
