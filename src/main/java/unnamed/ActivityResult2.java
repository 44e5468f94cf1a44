/*
 * Immutable pair of an activity result code and its optional, possibly null, result Intent.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

public class ActivityResult2 {

    public final int resultCode;
    public final Intent data;

    public ActivityResult2(int resultCode, @Nullable Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }
}
