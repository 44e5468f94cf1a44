package unnamed;

/**
 * An action the anti-theft portal asks the device to carry out (get-on-demand-actions): its type,
 * its sequence number, which is also the timestamp the next request asks from, its parameters and
 * its value.
 */
public class OnDemandAction {
    public final String type;
    public final long timestamp;
    public String params;
    public String value;

    public OnDemandAction(String type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The text of a message action is its value.
     */
    public String getMessage() {
        return value;
    }

    /**
     * The display mode of a message action is its parameter ("0": report back once shown).
     */
    public String getMode() {
        return params;
    }
}
