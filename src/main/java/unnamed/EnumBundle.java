/*
 * Typed reads from a BinaryReader over a byte array, keyed by each enum constant's ordinal, so
 * reordering the constants changes which entry a key reads. Each getter first checks contains and
 * returns a default when the entry is absent: false, 0 or null.
 */
package unnamed;

public class EnumBundle<T extends Enum<?>> {
	public BinaryReader store = null;

	public EnumBundle(byte[] data){
		this.store = new BinaryReader(data);
	}

	public boolean contains(T key) {
		return this.store.findEntryOffset(key.ordinal()) > -1;
	}

	public boolean getBoolean(T key) {
		return this.contains(key) ? this.store.getBoolean(key.ordinal()) : false;
	}

	public byte[] getBytes(T key) {
		return this.contains(key) ? this.store.getBytes(key.ordinal()) : null;
	}

	public <E extends Enum<E>> E getEnum(T key, Class<E> enumClazz) {
		String value = this.getString(key);
		// A missing or blank string gives null; a name that matches no constant makes Enum.valueOf
		// throw IllegalArgumentException.
		return !StringUtils2.isBlank(value) ? Enum.valueOf(enumClazz, value) : null;
	}

	public int getInt(T key) {
		return this.contains(key) ? this.store.getInt(key.ordinal()) : 0;
	}

	public <C extends Persistable> C putParcelable(T key,C cParcelable) {
		// Writes only over an existing entry; for a missing key nothing is stored, yet the
		// argument is still returned.
		if (this.contains(key)) {
			this.store.setObject(key.ordinal(), cParcelable);
		}

		return cParcelable;
	}

	public String getString(T key) {
		return this.contains(key) ? this.store.getString(key.ordinal()) : null;
	}
}
