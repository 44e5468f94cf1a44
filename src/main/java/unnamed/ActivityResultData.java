package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Result code and data of an activity that was started for a result, passed on as one argument.
 */
public class ActivityResultData {
    public final int resultCode;
    @Nullable
    public final Intent data;

    public ActivityResultData(int resultCode, @Nullable Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
