package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a running scan at one moment: a copy of the step's progress, the running time, the
 * overall progress (percent), the kind of step and the records found since the last snapshot.
 */
public class ScanSnapshot {
    public ScanProgress details = new ScanProgress();
    public long timeMillis;
    public boolean paused;
    public List<RecordItem> items;
    public ScanRequest.ScanType trigger = ScanRequest.ScanType.NONE;
    public int progress;

    public ScanSnapshot() {
    }

    public ScanSnapshot(ScanSnapshot other) {
        populate(other.details, other.timeMillis, other.paused, other.items, other.trigger);
        this.progress = other.progress;
    }

    /**
     * Copies the progress and the list, so that later changes of either leave the snapshot as it
     * is. The overall progress starts at the step's percent.
     */
    public void populate(ScanProgress stepProgress, long timeMillis, boolean paused, List<RecordItem> items,
                         ScanRequest.ScanType type) {
        ScanProgress copy = new ScanProgress();
        if (stepProgress != null) {
            copy.update(stepProgress.getPercent(), stepProgress.getScannedObjects(), stepProgress.getScannedFiles(),
                    stepProgress.getInfectedObjects(), stepProgress.getLabel());
        }
        this.details = copy;
        this.timeMillis = timeMillis;
        this.paused = paused;
        this.items = items == null ? null : new ArrayList<>(items);
        this.trigger = type;
        this.progress = copy.getPercent();
    }

    public void update(ScanProgress stepProgress, long timeMillis, boolean paused, List<RecordItem> items,
                       ScanRequest.ScanType type) {
        populate(stepProgress, timeMillis, paused, items, type);
    }

    /**
     * Back to an empty snapshot: nothing found, no progress.
     */
    public void reset() {
        details = new ScanProgress();
        timeMillis = 0L;
        paused = false;
        items = null;
        trigger = ScanRequest.ScanType.NONE;
        progress = 0;
    }

    public ScanProgress getDetails() {
        return details;
    }

    /**
     * Overall progress of the scan, in percent.
     */
    public int getProgress() {
        return progress;
    }

    public int getOverallProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public long getDuration() {
        return timeMillis;
    }

    public long getRunningTime() {
        return timeMillis;
    }

    public String getCurrentObject() {
        return details.getLabel();
    }

    public String getScanTarget() {
        return details.getLabel();
    }

    public int getScannedFilesCount() {
        return details.getScannedCount();
    }

    public ScanRequest.ScanType getTrigger() {
        return trigger;
    }

    public ScanRequest.ScanType getDetailText() {
        return trigger;
    }

    public List<RecordItem> getItems() {
        return items;
    }

    public List<RecordItem> getNewThreats() {
        return items;
    }

    public List<RecordItem> getThreats() {
        return items;
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    /**
     * Whether a potentially unwanted application was found.
     */
    public boolean hasPua() {
        if (items != null) {
            for (RecordItem item : items) {
                if (UnwantedAppFilter.isUnwanted(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The worst level of the records found, SCAN_OK when none.
     */
    public ThreatSeverity2.Level getResult() {
        return items == null ? ThreatSeverity2.Level.SCAN_OK : ThreatUtils.getWorstScanStatus(items);
    }

    /**
     * The overall progress as the scan tasks count it: the share of the objects done, in percent.
     */
    public int getFoundCount() {
        return progress;
    }

    public void setFoundCount(int percent) {
        this.progress = percent;
    }

    /**
     * The count of objects scanned so far.
     */
    public int getScanCount() {
        return details.getScannedCount();
    }
}
