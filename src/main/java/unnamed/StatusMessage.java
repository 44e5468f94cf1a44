/*
 * Immutable result pairing a success flag with an optional message, both fixed in the constructor
 * and read back through getters.
 */
package unnamed;

import androidx.annotation.Nullable;

public class StatusMessage {
    @Nullable
    public final String message;
    public final boolean success;

    public StatusMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.success;
    }

}
