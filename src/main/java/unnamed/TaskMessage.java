package unnamed;

/**
 * A request to the quarantine handler: its code (what to do), the data it works on and, once
 * handled, its result.
 */
public class TaskMessage {
    public final int code;
    public final Object data;
    public Object result;

    public TaskMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public Object getPayload() {
        return data;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
