package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Value class behind ConfigStore.Key, in the form the AutoValue processor would generate (the build
 * runs without annotation processing).
 */
final class OptionValue<T> extends ConfigStore.Key<T> {
    private final String name;
    private final Class<T> type;
    private final Object defaultValue;

    @SuppressWarnings("unchecked")
    OptionValue(String name, Class<?> type, @Nullable Object defaultValue) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.name = name;
        this.type = (Class<T>) type;
        this.defaultValue = defaultValue;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public Class<T> getType() {
        return type;
    }

    @Nullable
    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "Key{name=" + name + ", type=" + type + ", defaultValue=" + defaultValue + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfigStore.Key)) {
            return false;
        }
        ConfigStore.Key<?> that = (ConfigStore.Key<?>) o;
        return name.equals(that.getName()) && type.equals(that.getType())
                && (defaultValue == null ? that.getDefaultValue() == null : defaultValue.equals(that.getDefaultValue()));
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (defaultValue == null) ? 0 : defaultValue.hashCode();
        return h;
    }
}
