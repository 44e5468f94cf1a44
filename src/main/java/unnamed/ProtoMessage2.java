/*
 * Persistable message with a header, a list of ReportEvent2 items, an enabled flag, a mode and an
 * optional extension. readFrom and writeTo use the same numeric keys (1 enabled, 2 header, 3
 * items, 4 mode, 5 extension bytes), so a change to one must be mirrored in the other. The
 * constructors with arguments default enabled to false and replace a null item list with an empty
 * one.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Persistable message holding a header, a list of items and an optional extension.
 */
public class ProtoMessage2 implements Persistable {
    public CounterState header;
    public List<ReportEvent2> items;
    public boolean enabled;
    public int mode;
    public IntentExtras<?> extension;

    public ProtoMessage2() {
        // empty
    }

    public ProtoMessage2(CounterState header, ReportEvent2... items) {
        // Arrays.asList returns a fixed-size list backed by the varargs array, so adding to or
        // removing from items throws UnsupportedOperationException.
        this(header, Arrays.asList(items), false);
    }

    public ProtoMessage2(CounterState header, List<ReportEvent2> items) {
        this(header, items, false);
    }

    public ProtoMessage2(CounterState header, List<ReportEvent2> items, boolean enabled) {
        this.header = header;
        // A null list becomes Collections.emptyList(), which is immutable. Only the no-argument
        // constructor leaves items null.
        this.items = (items == null) ? Collections.emptyList() : items;
        this.enabled = enabled;
    }

    @SuppressWarnings("unchecked")
    public <T extends Persistable> IntentExtras<T> getExtension() {
        // Unchecked cast: the type argument is not verified here, so a mismatch appears later as a
        // ClassCastException at the caller.
        return (IntentExtras<T>) extension;
    }

    public int getMode() {
        return mode;
    }

    public int getHeaderMode() {
        // Returns 0 when there is no header; getHeaderSize below follows the same rule.
        return header == null ? 0 : header.getMessageId();
    }

    public int getHeaderSize() {
        return header == null ? 0 : header.getRequestMessageId();
    }

    /**
     * @return collection of contained items
     */
    public List<ReportEvent2> getItems() {
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(ListReader reader) {
        enabled = reader.getBoolean(1);
        header = reader.getSettings(2, CounterState.class);

        SelectableList<ReportEvent2> itemList = new SelectableList(ReportEvent2.class);
        reader.setObject(3, itemList);
        items = itemList;
        mode = reader.getInt(4);

        // The extension is set only when key 5 is present; otherwise any earlier value is kept
        // rather than cleared.
        if (reader.hasKey(5)) {
            extension = new IntentExtras<>(reader.getBytes(5));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeTo(ListWriter writer) {
        writer.putBoolean(1, enabled);
        writer.putObject(2, header);
        writer.putObject(3, SelectableList.fromList(items, ReportEvent2.class));
        writer.putInt(4, mode);

        // Key 5 is written only for a non-null extension, which matches the hasKey check in
        // readFrom.
        if (extension != null) {
            writer.putBytes(5, extension.toBytes());
        }
    }
}
