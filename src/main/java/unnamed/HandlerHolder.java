package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * Carries the handler on which the camera framework delivers session callbacks before Android 9.
 */
public final class HandlerHolder {

    @NonNull
    public final Handler handler;

    public HandlerHolder(@NonNull Handler handler) {
        this.handler = handler;
    }
}
