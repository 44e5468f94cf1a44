/*
 * A RecordItem whose persistence and key check delegate to its payload, while a separate int field
 * holds the position.
 */
package unnamed;

public class WrappedStatusNode extends RecordItem implements Persistable, LogRecord {
    public int value;

    public WrappedStatusNode() {
    }

    @Override
    public void writeTo(ListWriter listWriter) {
        getPayload().writeTo(listWriter);
    }

    @Override
    public int getPosition() {
        return this.value;
    }

    @Override
    public void setPosition(int hashCode) {
        this.value = hashCode;
    }

    @Override
    public void readFrom(ListReader settingsStorage) {
        getPayload().readFrom(settingsStorage);
    }

    /**
     * Answers from the payload's hasKey.
     */
    public boolean isConnected() {
        return getPayload().hasKey();
    }

    /**
     * The third and fourth arguments go to the superclass in swapped order, with -1 as the fifth
     * argument.
     */
    public WrappedStatusNode(String first, String second, String third, String fourth) {
        super(first, second, fourth, third, -1);
    }

    public WrappedStatusNode(RecordItem recordItem) {
        super(recordItem);
    }

    public WrappedStatusNode(TextValue textValue) {
        // Only an AppPackage or a String raw value sets a payload; any other value leaves the
        // payload unset.
        if (textValue.getRawValue() instanceof AppPackage) {
            AppPackage appInfo2 = (AppPackage) textValue.getRawValue();
            setPayload(new DataRecord(appInfo2.getPath(), null, appInfo2.getAppName(), appInfo2.getKey()));
        } else if (textValue.getRawValue() instanceof String) {
            setPayload(new DataRecord((String) textValue.getRawValue()));
        }
    }
}
