package unnamed;

import com.google.protobuf.LazyFieldLite;
import com.google.protobuf.MessageLite;

import java.util.Iterator;
import java.util.Map;

public class LazyField extends LazyFieldLite {
    public MessageLite e;

    /**
     * A map entry view that returns the value resolved by e() rather than the LazyField wrapper.
     */
    public static class b<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyField> entry;

        public b(Map.Entry<K, LazyField> entry) {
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
            return value == null ? null : value.e();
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

    public MessageLite e() {
        return getValue(this.e);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality, hash and text all use the value from e(), so a LazyField compares as that
        // value.
        return e().equals(obj);
    }

    @Override
    public int hashCode() {
        return e().hashCode();
    }

    @Override
    public String toString() {
        return e().toString();
    }

    /**
     * Wraps entries whose value is a LazyField in b and leaves others as they are; remove is
     * passed through.
     */
    public static class c<K> implements Iterator<Map.Entry<K, Object>> {
        public Iterator<Map.Entry<K, Object>> iterator;

        @Override
        public Map.Entry<K, Object> next() {
            Map.Entry<K, Object> next = this.iterator.next();
            return next.getValue() instanceof LazyField ? new b(next) : next;
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public void remove() {
            this.iterator.remove();
        }

        public c(Iterator<Map.Entry<K, Object>> it) {
            this.iterator = it;
        }
    }
}
