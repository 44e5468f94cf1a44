package unnamed;

import com.google.protobuf.LazyFieldLite;
import com.google.protobuf.MessageLite;

import java.util.Iterator;
import java.util.Map;

public class LazyField extends LazyFieldLite {
    public MessageLite defaultInstance;

    /**
     * A map entry view that returns the value resolved by getValue() rather than the LazyField wrapper.
     */
    public static class LazyEntry<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyField> entry;

        public LazyEntry(Map.Entry<K, LazyField> entry) {
            this.entry = entry;
        }

        @Override
        public K getKey() {
            return this.entry.getKey();
        }

        @Override
        public Object getValue() {
            LazyField value = this.entry.getValue();
            // An entry with no LazyField reads as null.
            return value == null ? null : value.getValue();
        }

        @Override
        public Object setValue(Object obj) {
            // Only ProtoMessage values are accepted; anything else throws
            // IllegalArgumentException.
            if (obj instanceof MessageLite) {
                return this.entry.getValue().setValue((MessageLite) obj);
            }
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
    }

    public MessageLite getValue() {
        return getValue(this.defaultInstance);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality, hash and text all use the value from getValue(), so a LazyField compares as that
        // value.
        return getValue().equals(obj);
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return getValue().toString();
    }

    /**
     * Wraps entries whose value is a LazyField in LazyEntry and leaves others as they are; remove is
     * passed through.
     */
    public static class LazyIterator<K> implements Iterator<Map.Entry<K, Object>> {
        public Iterator<Map.Entry<K, Object>> iterator;

        @Override
        public Map.Entry<K, Object> next() {
            Map.Entry<K, Object> next = this.iterator.next();
            return next.getValue() instanceof LazyField ? new LazyEntry(next) : next;
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public void remove() {
            this.iterator.remove();
        }

        public LazyIterator(Iterator<Map.Entry<K, Object>> it) {
            this.iterator = it;
        }
    }
}
