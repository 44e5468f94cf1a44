package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the URL-catcher prescription document: {"version": n, "browsers": [...]} (the browser
 * entries are read by DetectionParser).
 */
public class DetectionsJson {

    /**
     * An unreadable document gives an empty object, whose version is 0 and so is never imported.
     */
    public static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            Logger3.logFailure(DetectionsJson.class, "prescription", e);
            return new JSONObject();
        }
    }

    public static int getVersion(JSONObject root) {
        return root.optInt("version", 0);
    }
}
