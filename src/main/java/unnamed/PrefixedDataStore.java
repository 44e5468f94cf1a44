package unnamed;

import androidx.annotation.Nullable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;

/**
 * Read access to a {@link FirebaseRemoteConfig}, where each key can be prefixed with "DEBUG_".
 */
public class PrefixedDataStore {

	/** Prefix to use in front of each key, to be able to recognize and filter the data. */
	private static final String PREFIX = "DEBUG_";

	/**
	 * May be null; every read then returns false, 0 or null, and toString prints "<null>".
	 */
	public FirebaseRemoteConfig store;

	/** If the prefix should be used or no. See {@link #prefixKey(String)}. */
	public boolean debugMode = false;

	/**
	 * The mode decides which set of keys is read: prefixed and unprefixed keys never see each
	 * other's data.
	 */
	public PrefixedDataStore(FirebaseRemoteConfig keyValueStore, boolean debugMode) {
		this.store = keyValueStore;
		this.debugMode = debugMode;
	}

	/**
	 * @param key
	 * @return if data exists for this key. If the prefix is set,
	 * it will be used in the search.
	 */
	public boolean contains(String key) {

		if (store != null) {
			key = prefixKey(key);
			return store.getKeysByPrefix(key).contains(key);
		}
		return false;
	}

	/**
	 * If {@link #debugMode} is set, the {@link #PREFIX} is put in front of the key.
	 * @return the key, possibly with a prefix, if {@link #debugMode} is set.
	 */
	public final String prefixKey(String key) {
		if (debugMode) {
			// Example: "count" becomes "DEBUG_count".
			return PREFIX + key;
		}
		return key;
	}

	public long getLong(String key) {
		if (store == null) {
			return 0;
		}
		key = prefixKey(key);
		return store.getLong(key);

	}

	@Nullable
	public String getString(String key) {
		if (store == null) {
			return null;
		}
		key = prefixKey(key);
		return store.getString(key);

	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		if (store != null) {
			Map<String, FirebaseRemoteConfigValue> all = store.getAll();
			// The output has a size line, then one key=identifier line per entry.
			sb.append("data size=" + all.size() + "\n");
			for (Map.Entry<String, FirebaseRemoteConfigValue> entry : all.entrySet()) {
				sb.append(entry.getKey() + "=" +
						entry.getValue().asString());
				sb.append("\n");
			}
		} else {
			sb.append("<null>");
		}
		return sb.toString();
	}
}
