/*
 * Immutable name and value pair, stamped at construction with the current time from the
 * AndroidVersion component, so createdAt records when the entry was built.
 */
package unnamed;

public class TimestampedEntry {
    public final String name;

    public final String value;

    public final long createdAt;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public TimestampedEntry(String name, String value) {
        this.name = name;
        createdAt = ComponentLocator.getComponent(AndroidVersion.class).getCurrentTime();
        this.value = value;
    }
}
