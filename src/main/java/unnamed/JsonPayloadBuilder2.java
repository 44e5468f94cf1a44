/*
 * Collects key/value pairs and renders them as a JSONObject, caching the result until the next put
 * or remove. All three methods synchronize on the instance, so the map and the cache change
 * together.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonPayloadBuilder2 implements StatisticsSender {
    public Map<String, Object> entries = new ConcurrentHashMap<>();
    public JSONObject cachedJson;

    public synchronized JsonPayloadBuilder2 put(String key, Object value) {
        // Blank keys, null values and blank strings are dropped without notice, yet the cache is
        // still invalidated.
        if (!StringUtils2.isBlank(key) && value != null && (!(value instanceof String) || !StringUtils2.isBlank((String) value))) {
            this.entries.put(key, value);
        }
        this.cachedJson = null;
        return this;
    }

    public synchronized JSONObject toJson() {
        // Renders through JSONStringer and parses that string back into a JSONObject. On a
        // JSONException the error is logged and null is returned, and because the cache stays
        // null, the next call tries again.
        if (this.cachedJson == null) {
            try {
                JSONStringer stringer = new JSONStringer().object();
                for (Map.Entry<String, Object> entry : this.entries.entrySet()) {
                    stringer.key(entry.getKey()).value(entry.getValue());
                }
                stringer.endObject();
                this.cachedJson = new JSONObject(stringer.toString());
            } catch (JSONException e) {
                MessageBuilder builder = MessageBuilder.create();
                builder.setTag(EventJsonBuilder.class);
                builder.setThrowable(e);
                builder.flush("${1406}");
            }
        }
        return this.cachedJson;
    }

    public synchronized JsonPayloadBuilder2 remove(String key) {
        this.entries.remove(key);
        this.cachedJson = null;
        return this;
    }
}
