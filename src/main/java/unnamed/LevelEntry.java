/*
 * Value holder that pairs a level number with its label, summary and enabled flag. The constructor
 * sets every field, but the fields stay public and writable.
 */
package unnamed;

public class LevelEntry {

    public String label;
    public String summary;
    public int level;
    public boolean enabled;

    public LevelEntry(String label, String summary, int level, boolean enabled) {
        this.label = label;
        this.summary = summary;
        this.level = level;
        this.enabled = enabled;
    }

    public int getLevel() {
        return level;
    }

    public String getSummary() {
        return summary;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
