package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that can be made immutable and that compares and hashes byte array values by content.
 *
 * @param <K> The type of the map key.
 * @param <V> The type of the map value.
 */
public final class ImmutableMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Shared empty instance, frozen by the static initializer at the end of the class, so
     * emptyInstance can hand it out without copying.
     */
    @SuppressWarnings("rawtypes")
    public static final ImmutableMap EMPTY =
            new ImmutableMap<>(Collections.emptyMap());

    public boolean mutable;

    public static <K, V> ImmutableMap<K, V> emptyInstance() {
        // The unchecked cast cannot cause wrong types at use because the instance holds no entries
        // and rejects every write.
        return (ImmutableMap<K, V>) EMPTY;
    }

    public ImmutableMap() {
        this.mutable = true;
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns the shared empty set instead of a live entry view.
        return isEmpty() ? Collections.<Map.Entry<K, V>>emptySet() : super.entrySet();
    }

    public boolean isMutable() {
        return mutable;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        if (o instanceof Map) {
            // Compares by content against any Map, so byte array values are equal when their bytes
            // match.
            return equals(this, (Map<K, V>) o);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return computeHashCode(this);
    }

    /**
     * Returns true if the elements of a and b are considered equal.
     */
    public static <K, V> boolean equals(final Map<K, V> a, final Map<K, V> b) {
        if (a == b) {
            return true;
        }
        // Equal size, plus every key of a present in b with an equal value, makes the maps equal.
        if (a.size() != b.size()) {
            return false;
        }

        for (Map.Entry<K, V> entry : a.entrySet()) {
            if (!b.containsKey(entry.getKey())) {
                return false;
            }

            V aValue = entry.getValue();
            V bValue = b.get(entry.getKey());
            if (!valueEquals(aValue, bValue)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the computed a hash code value for the specified {@code map}.
     *
     * @param <K> The type of the map key.
     * @param <V> The type of the map value.
     * @param map The map to compute the hash code.
     * @return The hash code.
     */
    public static <K, V> int computeHashCode(final Map<K, V> map) {
        int result = 0;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            // The sum of key^value hashes does not depend on iteration order, so equal maps hash
            // alike. Overflow simply wraps.
            result += hashValue(entry.getKey()) ^ hashValue(entry.getValue());
        }
        return result;
    }

    /**
     * Hashes the object based on its type or invoking its hashcode if it is not
     * a primitive binary type.
     */
    public static int hashValue(Object object) {
        // Byte arrays are hashed by content to agree with valueEquals. The default array hashCode
        // is identity-based.
        if (object instanceof byte[]) {
            return ProtoInternal.hashBytes((byte[]) object);
        }
        if (object instanceof ProtoInternal.Enumerated) {
            throw new UnsupportedOperationException();
        }

        // A null key or value throws here.
        return object.hashCode();
    }

    /**
     * An equals that first checks whether {@code a} and {@code b} are byte arrays before delegating
     * to regular equals.
     */
    public static boolean valueEquals(Object a, Object b) {
        // Byte arrays are compared by content. Otherwise a must not be null.
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    /**
     * Throws an {@code UnsupportedOperationException} if this map isn't mutable. All mutating
     * operations should call this method.
     */
    public final void checkMutable() {
        if (!isMutable()) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * One-way. Nothing sets mutable back to true on this instance.
     */
    public void makeImmutable() {
        mutable = false;
    }

    /**
     * A frozen map throws even when other is empty, because the check comes first.
     */
    public void putAllIfNotEmpty(final ImmutableMap<K, V> other) {
        checkMutable();
        if (!other.isEmpty()) {
            putAll(other);
        }
    }

    public ImmutableMap<K, V> copy() {
        // A copy always starts mutable, even when copied from a frozen map.
        return isEmpty() ? new ImmutableMap<>() : new ImmutableMap<>(this);
    }

    public ImmutableMap(final Map<K, V> map) {
        super(map);
        this.mutable = true;
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        super.putAll(map);
    }

    @Override
    public V remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    static {
        // Runs after EMPTY is constructed, so it is frozen before any caller can reach it.
        EMPTY.makeImmutable();
    }
}
