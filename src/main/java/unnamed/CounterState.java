package unnamed;


/**
 * A group of permissions that a feature asks for together: its key, the text that asks for the
 * permissions and the text that tells they are missing (string resource ids). Groups with the same
 * key are the same group, also when one was read back from storage.
 */
public class CounterState implements Persistable {
    public String key;
    public int requestMessageId;
    public int messageId;

    public CounterState() {
    }

    public CounterState(int requestMessageId) {
        this(null, requestMessageId, 0);
    }

    public CounterState(String key, int requestMessageId, int messageId) {
        this.key = key;
        this.requestMessageId = requestMessageId;
        this.messageId = messageId;
    }

    public String getKey() {
        return key;
    }

    public int getRequestMessageId() {
        return requestMessageId;
    }

    /**
     * The text telling that the permissions are missing.
     */
    public int getMessageId() {
        return messageId;
    }

    @Override
    public void writeTo(ListWriter listWriter) {
        listWriter.putString(1, key);
        listWriter.putInt(2, requestMessageId);
        listWriter.putInt(3, messageId);
    }

    @Override
    public void readFrom(ListReader listReader) {
        key = listReader.getString(1);
        requestMessageId = listReader.getInt(2);
        messageId = listReader.getInt(3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return key != null && other instanceof CounterState && key.equals(((CounterState) other).key);
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : System.identityHashCode(this);
    }
}
