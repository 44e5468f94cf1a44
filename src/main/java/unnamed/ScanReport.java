package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the scan log: what started the scan, when, how long it ran, how many objects it
 * scanned at which scan level, whether it was canceled or could not run, and the objects it found
 * (for an on-access scan, the one object scanned). Persisted by index: 0 status, 1 time, 2
 * duration, 3 scanned count, 4 canceled, 5 failed, 6 scan level, 7 item count, 8 and on the items.
 */
public class ScanReport implements Persistable, LogRecord {

    /**
     * What started the scan, or that it could not run.
     */
    public enum ScanStatus {
        UNDEFINED,
        ON_ACCESS,
        ON_DEMAND,
        SCHEDULED,
        ON_CHARGING,
        FIRST_SCAN,
        REMOTE_SCAN,
        EXTERNAL_MEDIA_SCAN,
        FAILED_ANOTHER_SCAN_IN_PROGRESS;

        public static ScanStatus of(ScanResult3.ScanTrigger trigger) {
            if (trigger == null) {
                return UNDEFINED;
            }
            switch (trigger) {
                case ON_ACCESS:
                    return ON_ACCESS;
                case ON_DEMAND:
                case ON_SILENT:
                    return ON_DEMAND;
                case SCHEDULED:
                case TV_BOOT_UP_SCAN:
                    return SCHEDULED;
                case SCAN_WHILE_CHARGING:
                    return ON_CHARGING;
                case FIRST_SCAN:
                    return FIRST_SCAN;
                case REMOTE_SCAN:
                    return REMOTE_SCAN;
                case USB_SCAN:
                case EXTERNAL_MEDIA_SCAN:
                    return EXTERNAL_MEDIA_SCAN;
                default:
                    return UNDEFINED;
            }
        }
    }

    public int id = -1;
    public ScanStatus status = ScanStatus.UNDEFINED;
    public long time;
    public long duration;
    public int scannedCount;
    public boolean canceled;
    public boolean failed;
    public int scanLevel;
    public List<WrappedStatusNode> items = new ArrayList<>();

    public ScanReport() {
    }

    /**
     * An entry for a scan that did not run, logged now.
     */
    public ScanReport(ScanStatus status) {
        this.status = status;
        this.time = System.currentTimeMillis();
        this.failed = status == ScanStatus.FAILED_ANOTHER_SCAN_IN_PROGRESS;
    }

    /**
     * The entry of an on-access scan that found a threat in the object.
     */
    public ScanReport(RecordItem detection) {
        this(ScanStatus.ON_ACCESS);
        items.add(new WrappedStatusNode(detection));
    }

    /**
     * The entry of an on-access scan of an object found clean (an app or a file's path).
     */
    public ScanReport(TextValue target) {
        this(ScanStatus.ON_ACCESS);
        items.add(new WrappedStatusNode(target));
    }

    /**
     * Builds an entry from a finished scan's result or from an old log's fields.
     */
    public static class ScanLogEntryBuilder {
        public final ScanReport entry = new ScanReport();

        /**
         * Takes the trigger, start time, duration, scanned count, scan level, cancellation and
         * the records found of a scan's result.
         */
        public ScanLogEntryBuilder setResult(ScanResult3 result) {
            entry.status = ScanStatus.of(result.getTrigger());
            entry.time = result.getCreatedAt() != null ? result.getCreatedAt().getTime() : System.currentTimeMillis();
            entry.duration = result.getTimeMillis();
            entry.scannedCount = result.getScanCount();
            entry.scanLevel = result.getVersion();
            entry.canceled = result.isFinished();
            entry.items.clear();
            for (RecordItem item : result.getMainItems()) {
                entry.items.add(new WrappedStatusNode(item));
            }
            return this;
        }

        public ScanLogEntryBuilder setId(int id) {
            entry.id = id;
            return this;
        }

        public ScanLogEntryBuilder setTime(long time) {
            entry.time = time;
            return this;
        }

        public ScanLogEntryBuilder setScanType(ScanStatus status) {
            entry.status = status;
            return this;
        }

        public ScanLogEntryBuilder setDuration(long duration) {
            entry.duration = duration;
            return this;
        }

        public ScanLogEntryBuilder setScannedCount(int scannedCount) {
            entry.scannedCount = scannedCount;
            return this;
        }

        public ScanLogEntryBuilder setFailed(boolean failed) {
            entry.failed = failed;
            return this;
        }

        public ScanLogEntryBuilder addStatusNode(WrappedStatusNode node) {
            if (node != null) {
                entry.items.add(node);
            }
            return this;
        }

        public ScanReport build() {
            return entry;
        }
    }

    public int getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return id;
    }

    @Override
    public void setPosition(int position) {
        this.id = position;
    }

    public ScanStatus getStatus() {
        return status;
    }

    public ScanStatus getScanStatus() {
        return status;
    }

    public ScanStatus getReportType() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public long getTimestamp() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public int getScannedCount() {
        return scannedCount;
    }

    public int getScannedFilesCount() {
        return scannedCount;
    }

    public int getScanLevel() {
        return scanLevel;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isFailed() {
        return failed;
    }

    public List<WrappedStatusNode> getItems() {
        return items;
    }

    public List<WrappedStatusNode> getDetails() {
        return items;
    }

    public List<RecordItem> getRecords() {
        return new ArrayList<>(items);
    }

    /**
     * The count of objects in which a threat was found.
     */
    public int getThreatCount() {
        int count = 0;
        for (WrappedStatusNode item : items) {
            if (item.isConnected()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void writeTo(ListWriter listWriter) {
        listWriter.putString(0, status.name());
        listWriter.putLong(1, time);
        listWriter.putLong(2, duration);
        listWriter.putInt(3, scannedCount);
        listWriter.putBoolean(4, canceled);
        listWriter.putBoolean(5, failed);
        listWriter.putInt(6, scanLevel);
        listWriter.putInt(7, items.size());
        for (int i = 0; i < items.size(); i++) {
            listWriter.putObject(8 + i, items.get(i));
        }
    }

    @Override
    public void readFrom(ListReader listReader) {
        status = ScanStatus.valueOf(listReader.getString(0));
        time = listReader.getLong(1);
        duration = listReader.getLong(2);
        scannedCount = listReader.getInt(3);
        canceled = listReader.getBoolean(4);
        failed = listReader.getBoolean(5);
        scanLevel = listReader.getInt(6);
        int count = listReader.getInt(7);
        items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            items.add(listReader.getSettings(8 + i, WrappedStatusNode.class));
        }
    }
}
