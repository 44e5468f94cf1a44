package unnamed;

import org.json.JSONObject;

/**
 * Callback for a received JSONObject result.
 */
public interface JsonListener {
    void onJsonReceived(JSONObject result);
}
