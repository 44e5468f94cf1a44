/*
 * Typed read and write of values keyed by ItemSource3, whose type argument ties each key to its
 * value type.
 */
package unnamed;

public interface ValueStore {

    <T> T read(ItemSource3<T> key);

    <T> void write(ItemSource3<T> key, T value);
}
