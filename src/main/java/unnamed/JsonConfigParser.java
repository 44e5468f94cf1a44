/*
 * Turns a JSON object into a SettingsStore. parseConfig walks every top-level key, making one
 * string entry for a scalar and one entry per element for an array, and only then replaces config.
 * getConfig returns the store from the last successful parse, or null before any, and getComponent
 * files it under CONFIG_ENGINE.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json configuration declaration and parser.
 */
public class JsonConfigParser implements ConfigProvider2 {
    public SettingsStore config;

    public final List<String> jsonArrayToStrings(JSONArray array) {
        List<String> ret = new LinkedList<String>();

        // An element missing "value" throws JSONException and is skipped. A non-object element or
        // a non-string value throws ClassCastException, which escapes to parseConfig instead.
        for (int i=0; i<array.length(); i++) {
            try {
                JSONObject current = (JSONObject) array.get(i);
                ret.add( (String)current.get("value") );
            } catch (JSONException e) {
                // Just skip
            }

        }

        return ret;
    }

    /**
     * Parse configuration from JSONObject.
     *
     * @param filesConfig JSONObject.
     * @return True on success.
     */
    public boolean parseConfig(JSONObject filesConfig) {
        // Translate from JSon to SettingsStore
        List<SettingsStore.Entry> params = new LinkedList<SettingsStore.Entry>();
        try {
            Iterator<String> keys = filesConfig.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object val = filesConfig.get(key);
                if (null != val) {
                    if (val instanceof JSONArray) {
                        List<String> strings = jsonArrayToStrings( (JSONArray) val);
                        for(String s : strings) {
                            params.add( new SettingsStore.Entry(key, true, s));
                        }
                    } else {
                        // Numbers and booleans are stored as their String.valueOf text, so 5
                        // becomes "5".
                        params.add(new SettingsStore.Entry(key, String.valueOf(val)));
                    }
                }
            }
            // config is assigned only after every key has converted, so a failed parse leaves the
            // previous store in place.
            this.config = new SettingsStore(params);
        } catch (Exception e) {
            // Any exception, including a ClassCastException from a malformed array element, stops
            // parsing and makes the method return false.
            Logger3.error(JsonConfigParser.class, "${1311}", e);
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SettingsScope getComponent() {
        return SettingsScope.CONFIG_ENGINE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SettingsStore getConfig() {
        return config;
    }
}
