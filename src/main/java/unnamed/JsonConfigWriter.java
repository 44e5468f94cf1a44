package unnamed;

import org.json.JSONException;
import org.json.JSONStringer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes the settings of an object into an open JSON object, in the form that
 * {@link JsonConfigParser} reads back: a single value as a string member, the values of a
 * multi-valued key as an array of {"value": ...} objects.
 */
public class JsonConfigWriter implements ProfileWriter {
    public final JSONStringer stringer;

    public JsonConfigWriter(JSONStringer stringer) {
        this.stringer = stringer;
    }

    @Override
    public void writeSettings(SettingsStore settingsStore) {
        // Multi-valued entries of one key are gathered, so that the key is written once.
        Map<String, List<String>> arrays = new LinkedHashMap<>();
        try {
            for (SettingsStore.Entry entry : settingsStore.getEntries()) {
                if (entry.isMultiValued()) {
                    List<String> values = arrays.get(entry.getKey());
                    if (values == null) {
                        values = new ArrayList<>();
                        arrays.put(entry.getKey(), values);
                    }
                    values.add(entry.getValue());
                } else {
                    stringer.key(entry.getKey()).value(entry.getValue());
                }
            }
            for (Map.Entry<String, List<String>> array : arrays.entrySet()) {
                stringer.key(array.getKey()).array();
                for (String value : array.getValue()) {
                    stringer.object().key("value").value(value).endObject();
                }
                stringer.endArray();
            }
        } catch (JSONException e) {
            Logger3.error(JsonConfigWriter.class, e);
        }
    }

    /** The same scope as {@link JsonConfigParser}, so that an object reads back what it wrote. */
    @Override
    public SettingsScope getScope() {
        return SettingsScope.CONFIG_ENGINE;
    }
}
