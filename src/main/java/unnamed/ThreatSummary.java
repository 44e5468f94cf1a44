package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Serializable summary of threats found under one key, with the scan level and the flags set on
 * it.
 */
public class ThreatSummary implements Serializable {

    public final String key;
    public final String title;
    public final List<ThreatType> threats;

    public int scanLevel = 0;

    public boolean flagged;
    public boolean critical = false;

    public ThreatSummary(@NonNull String key, String title, LaunchType createdFor) {
        this.title = title;
        this.key = key;
        this.threats = new LinkedList<>();
    }

    public void addThreats(ThreatType... threats) {
        // Duplicates are kept, and calling this with no arguments adds nothing.
        this.threats.addAll(Arrays.asList(threats));
    }

    /**
     * Returns the display title associated with the summary.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the number of threats of this summary; the two virus contamination
     * types are counted as one.
     */
    public int getThreatCount() {
        // Both contamination types together count once. For example, [VIRUS_CONTAMINATION_RISK,
        // VIRUS_CONTAMINATION_POTENTIAL, UNSECURED_WIFI] gives 2. Duplicates still count
        // individually.
        int size = threats.size();
        if (threats.contains(ThreatType.VIRUS_CONTAMINATION_RISK)
                && threats.contains(ThreatType.VIRUS_CONTAMINATION_POTENTIAL))
            size--;
        return size;
    }

    /**
     * Returns the list of threats associated with this summary.
     */
    public List<ThreatType> getThreats() {
        // Returns the live list, so changes made through it affect getThreatCount and hasThreats.
        return this.threats;
    }

    /**
     * Returns the key identifying this summary.
     */
    public String getKey() {
        return this.key;
    }

    /**
     * Gets the previously set scan level.
     */
    public int getScanLevel() {
        return scanLevel;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public boolean hasThreats() {
        return !this.threats.isEmpty();
    }

    public boolean isCritical() {
        return critical;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * critical depends only on level. The int scanLevel is stored separately and not checked
     * against it.
     */
    public void setScanResult(int scanLevel, ThreatSeverity2.Level level) {
        this.scanLevel = scanLevel;
        this.critical = level == ThreatSeverity2.Level.SCAN_CRITICAL;
    }
}
