/*
 * Collects named values and turns the usable ones into a JSONObject. Invalid values, blank keys,
 * null values and blank strings are left out. If nothing is left, or writing the JSON fails, build
 * returns null.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Builder pro sestaveni JSON objektu ze dvojic nazev hodnota
 *
 * @see JSONObject
 */

public class JsonPayloadBuilder {
    /**
     * ConcurrentHashMap rejects null keys and values, so put throws NullPointerException for
     * either. Key order in the output is not defined.
     */
    public Map<String, AttributeValue> entries = new ConcurrentHashMap<>();

    public JsonPayloadBuilder put(String name, AttributeValue value) {
        entries.put(name, value);
        return this;
    }

    /**
     * Sestavi JSON objekt podle nadefinovanych hodnot
     *
     * @return JSON objekt nebo {@code null} v pripade chyby
     */
    public JSONObject build() {
        JSONObject result = null;

        try {
            JSONStringer jsonStringer = new JSONStringer().object();
            boolean isValuePresent = false;
            Object value;

            for (Map.Entry<String, AttributeValue> valueEntry : entries.entrySet()) {
                if (valueEntry.getValue().isValid()) {
                    value = valueEntry.getValue().getValue();

                    // Example: with "a" mapped to " " and "b" mapped to 5, only "b" is written,
                    // and the result is {"b":5}.
                    if (!StringUtils2.isBlank(valueEntry.getKey()) && value != null && !(value instanceof String && StringUtils2.isBlank((String) value))) {
                        jsonStringer.key(valueEntry.getKey()).value(value);
                        isValuePresent = true;
                    }
                }
            }

            jsonStringer.endObject();

            // An object with no members is never returned. Callers get null both when every value
            // was dropped and on error.
            if (isValuePresent) {
                result = new JSONObject(jsonStringer.toString());
            }

        } catch (JSONException e) {
            // Any JSONException is logged here and not rethrown, so the method falls back to null.
            MessageBuilder messageBuilder = MessageBuilder.create();
            messageBuilder.setTag(EventJsonBuilder.class);
            messageBuilder.setThrowable(e);
            messageBuilder.flush("${1422}");
        }

        return result;
    }
}
