/*
 * Plain holder for a scan summary: step type, a source holder with its label, scanned and detected
 * counts, the recorded items and a duration in milliseconds. Fields are public, and the setters
 * store values without checks.
 */
package unnamed;

import java.util.List;

public class ScanReport2 {
    public ScanRequest.ScanType type;
    public ItemHolder2 source;
    public String label;
    public int scannedCount;
    public List<RecordItem> items;
    public long durationMs;
    public int detectedCount;

    public ScanRequest.ScanType getType() {
        return this.type;
    }

    public ItemHolder2 getSource() {
        return this.source;
    }

    public String getLabel() {
        return this.label;
    }

    public int getScannedCount() {
        return this.scannedCount;
    }

    public List<RecordItem> getItems() {
        return this.items;
    }

    public long getDurationMs() {
        return this.durationMs;
    }

    public int getDetectedCount() {
        return this.detectedCount;
    }

    public void setType(ScanRequest.ScanType type) {
        this.type = type;
    }

    /**
     * Source and label are always set together through this one setter.
     */
    public void setSourceAndLabel(ItemHolder2 source, String label) {
        this.source = source;
        this.label = label;
    }

    public void setScannedCount(int scannedCount) {
        this.scannedCount = scannedCount;
    }

    /**
     * Stores the list reference as given, so changes the caller makes afterwards show through
     * here.
     */
    public void setItems(List<RecordItem> items) {
        this.items = items;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setDetectedCount(int detectedCount) {
        this.detectedCount = detectedCount;
    }
}
