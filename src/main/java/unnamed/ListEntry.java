/*
 * Mutable list row record with a fixed event type, fluent setters and value equality. EMPTY is a
 * shared instance of type NO_ID.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ListEntry implements LogRecord {
    public static final ListEntry EMPTY = new ListEntry(LogEventType.NO_ID);
    public int count;
    public boolean enabled;
    public int position;
    public long timestamp;
    public String title;
    public String subtitle;
    public final LogEventType type;

    public ListEntry() {
        this(LogEventType.NO_ID);
    }

    public LogEventType getType() {
        return this.type;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * A null title reads as empty, so equals and hashCode treat null and empty as the same.
     */
    @NonNull
    public String getTitle() {
        return StringUtils2.nullToEmpty(this.title);
    }

    @NonNull
    public String getSubtitle() {
        return StringUtils2.nullToEmpty(this.subtitle);
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object obj) {
        // Position and timestamp are ignored. Count is compared only when disabled, so two enabled
        // entries with counts 3 and 7 are equal.
        return (obj instanceof ListEntry) && getType().equals(((ListEntry) obj).getType()) && getTitle().equals(((ListEntry) obj).getTitle()) && getSubtitle().equals(((ListEntry) obj).getSubtitle()) && isEnabled() == ((ListEntry) obj).isEnabled() && (getCount() == ((ListEntry) obj).getCount() || isEnabled());
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public int hashCode() {
        // Matches equals: an enabled entry adds 1 in place of its count, so counts 3 and 7 hash
        // alike when enabled.
        return this.type.getId() + getTitle().hashCode() + getSubtitle().hashCode() + (isEnabled() ? 1 : getCount());
    }

    public ListEntry setCount(int count) {
        this.count = count;
        return this;
    }

    public ListEntry setTitle(String title) {
        this.title = title;
        return this;
    }

    public ListEntry setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ListEntry setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ListEntry setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ListEntry(@NonNull LogEventType logEventType) {
        this.type = logEventType;
    }
}
