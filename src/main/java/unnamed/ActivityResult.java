/*
 * Immutable holder for the request code, result code and Intent of a finished activity call.
 */
package unnamed;

import android.content.Intent;

public class ActivityResult {
    public final int resultCode;
    public final int requestCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.data = data;
    }

    public String getDataString() {
        // Returns null when no Intent was delivered, instead of failing on the missing data.
        return data != null ? data.getDataString() : null;
    }

    public Intent getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
