/*
 * Holds the encIdent string taken from a received JSON object.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identity information
 */
public class IdentityInfo implements JsonListener {
    public String encryptedIdent;

    @Override
    public void onJsonReceived(JSONObject json) {
        try {
            // When encIdent is missing, the JSONException is logged and the previous value is
            // kept, which is null at first.
            encryptedIdent = json.getString("encIdent");
        } catch (JSONException ex) {
            Logger3.error(IdentityInfo.class, "${1012}", ex);
        }
    }

    @Nullable
    public String getEncryptedIdent() {
        return encryptedIdent;
    }
}
