package unnamed;

import androidx.annotation.NonNull;

/**
 * Pairs a value with the AnalyticsEvent it came from and a key, and takes the enabled and selected
 * state from that event.
 */
public class KeyedValue<T> implements ItemInfo {
    public final AnalyticsEvent source;
    public final T value;

    public String key;

    public KeyedValue(@NonNull AnalyticsEvent source, String key, T value) {
        this.source = source;
        this.value = value;
        this.key = key;
    }

    /**
     * Takes the key from the source, so a null source fails here instead of later.
     */
    public KeyedValue(AnalyticsEvent source, T value) {
        this(source, source.getKey(), value);
    }

    @Override
    public String getKey() {
        return key;
    }

    public AnalyticsEvent getSource2() {
        return source;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean isEnabled() {
        return source.isEnabled();
    }

    @Override
    public boolean isSelected() {
        return source.isSelected();
    }

    /**
     * Returns the source's own source, one level further up; getSource2 returns the direct source.
     */
    @Override
    public AnalyticsEvent getSource() {
        return source.getSource();
    }
}
