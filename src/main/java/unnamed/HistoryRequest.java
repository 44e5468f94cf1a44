/*
 * Message pairing a HistoryAction with an untyped payload, which the receiver must cast according
 * to the action. After construction only the payload has a setter.
 */
package unnamed;

public class HistoryRequest {
    public enum HistoryAction {
        GET_HISTORY_BY_BROWSER,
        DELETE_HISTORY,
        ADD_HISTORY,
        UPDATE_HISTORY_ITEM
    }

    public HistoryAction type;
    public Object payload;

    public HistoryRequest(HistoryAction type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public HistoryAction getType() {
        return type;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
