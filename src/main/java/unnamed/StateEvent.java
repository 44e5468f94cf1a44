package unnamed;

import androidx.annotation.Nullable;

/**
 * A result of a wizard step or of a whole wizard flow: the result code (-1 forward/OK, 0 back,
 * other codes name a branch of the flow) and the data it hands on.
 */
public class StateEvent {
    private final int code;
    @Nullable
    private final Object data;

    public StateEvent(int code) {
        this(code, null);
    }

    public StateEvent(int code, @Nullable Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * The code as the result of a finished flow (Activity.RESULT_OK is -1).
     */
    public int getResultCode() {
        return code;
    }

    /**
     * The code as the type of the event passed to the hosting wizard fragment.
     */
    public int getType() {
        return code;
    }

    @Nullable
    public Object getData() {
        return data;
    }
}
