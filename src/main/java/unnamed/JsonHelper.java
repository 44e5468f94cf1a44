package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * JSON List management
 */
public class JsonHelper {

    /**
     * Deserializes {@link org.json.JSONObject} to predetermined SettingsObjectMarker
     * @param clazz class of return value
     * @param obj serialized object
     * @param <T> default return parameter
     * @return null, or class parameter
     */
    public static <T extends SettingsObjectMarker> T fromJson(Class<T> clazz, JSONObject obj) {

        // Stays null when obj is null or when parsing or instantiation throws. Errors are logged
        // and not rethrown.
        SettingsObjectMarker result = null;
        if (obj != null) {
            JsonConfigParser parser = new JsonConfigParser();

            try {
                if (!parser.parseConfig(obj)) {
                    return null;
                }

                // clazz needs an accessible no-argument constructor.
                T ret = clazz.newInstance();
                // Assigned before load, so if load throws, the created instance is still returned,
                // possibly partly filled.
                result = ret;
                ret.readFrom(parser);

            } catch (Exception e) {
               Logger3.error(JsonHelper.class, "${1315}", e);
            }
        }

        return (T)result;
    }

    /**
     * Deserializes a list of {@link org.json.JSONObject}, storing each item's position in it
     * @param clazz class of return value
     * @param array serialized object
     * @param <T> default return parameter
     * @return list of deserialized items, never null
     */
    public static <T extends SettingsObjectMarker> LinkedList<T> fromJsonList(Class<? extends CountHolder> clazz, List<Object> array) {
        // Positions count every input item. Items that are not JSONObjects are skipped but still
        // advance i. For example, [obj, "x", obj] yields counts 0 and 2.
        LinkedList list = new LinkedList();

        if (array != null) {
            Iterator<Object> iterator = array.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                try {
                    Object item = iterator.next();
                    if (item instanceof JSONObject) {
                        // If fromJson returns null, setCount throws and the item is dropped
                        // without a log.
                        CountHolder value = fromJson(clazz, (JSONObject)item);
                        value.setCount(i);
                        list.add(value);
                    }
                } catch (Exception e) {
                }
                i++;
            }
        }

        return list;
    }

    /**
     * Serializes an object to JSON into the {@link org.json.JSONStringer}
     * @param stringer Serialization context
     * @param object object to serialize
     * @param clazz Class of object
     * @param <T> Class type
     */
    public static <T extends SettingsObjectMarker> void toJson(JSONStringer stringer, T object, Class<T> clazz) {

        try {
            // A null object is written as a fresh default instance. Any exception is swallowed and
            // nothing is logged.
            object = object !=null ? object : clazz.newInstance();

            stringer.object();
            object.writeTo(new JsonConfigWriter(stringer));
            stringer.endObject();

        } catch (Exception e) {
        }
    }

    /**
     * Saves JSON list to stringer context
     * @param key Key
     * @param stringer Serialization context
     * @param array List of values
     * @param <T> Type of object
     */
    public static <T extends CountHolder> void writeJsonList(String key, JSONStringer stringer, List<T> array) {
        try {
            stringer.key(key);
            if (array != null) {
                stringer.array();
                for (T item : array) {
                    // Items are written as CountHolder, so a null item becomes a default
                    // CountHolder.
                    toJson(stringer, item, CountHolder.class);
                }
                stringer.endArray();
            } else {
                // A null list is written as an empty string, not an empty array; readers must
                // accept both forms.
                stringer.value("");
            }
        } catch (Exception e) {

        }
    }
}
