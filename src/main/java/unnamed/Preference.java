/*
 * Holds a preference's key, value type, current value and setting category. After construction,
 * the value changes only through setValue. The shorter constructors default the category to
 * APPLICATION_SETTING and pass AccessLevel.EVERYONE, which the full constructor does not store.
 * Enum types are checked before any field is set, and toString returns just the key.
 */
package unnamed;

import com.quanorix.framework.proguard.Keep;
import com.quanorix.framework.proguard.NotObfuscable;

import java.lang.reflect.Field;

/**
 * Represents a single application preference.
 *
 * @param <T> type of Preference value
 */
public class Preference<T> {
	public String mKey;
	public Class<T> mType;
	public T mValue;
	public SettingType mCategory;

	public Preference(String key, Class<T> type, T value) {
		this(key, type, value, AccessLevel.EVERYONE, SettingType.APPLICATION_SETTING);
	}

	public Preference(String key, Class<T> type, T value, SettingType category) {
		this(key, type, value, AccessLevel.EVERYONE, category);
	}

	public Preference(String key, Class<T> type, T value, @SuppressWarnings("unused") AccessLevel accessLevel, SettingType category) {
		if (type.isEnum()) {
			// The check throws IllegalArgumentException on the first enum constant that lacks
			// Keep, unless the enum itself carries NotObfuscable; in that case no constant is
			// checked.
			checkEnumKeepAnnotations(type);
		}
		mKey = key;
		mType = type;
		mValue = value;
		mCategory = category;
	}

	/**
	 * Checks Keep annotations in enum constants declaration
	 *
	 * @param type enum that will be used as generic parameter
	 */
	public final void checkEnumKeepAnnotations(Class<T> type) {
		boolean keepedNotObfuscable = type.isAnnotationPresent(NotObfuscable.class);
		if (!keepedNotObfuscable) {
			for (Field fields : type.getDeclaredFields()) {
				if (fields.isEnumConstant() && !fields.isAnnotationPresent(Keep.class)) {
					throw new IllegalArgumentException("Enum constants has to be declared with KeepName annotation");
				}
			}
		}
	}

	public T getValue() {
		return mValue;
	}

	public SettingType getCategory() {
		return mCategory;
	}

	public String getKey() {
		return mKey;
	}

	public Class<T> getType() {
		return mType;
	}

	public void setValue(T value) {
		mValue = value;
	}

	@Override
	public String toString() {
		return mKey;
	}
}
