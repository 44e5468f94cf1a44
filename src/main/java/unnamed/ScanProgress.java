package unnamed;

/**
 * Progress of one scan step: percent done, scanned objects and files, infected objects and the
 * object being scanned. Not synchronized; callers update it under their own lock.
 */
public class ScanProgress {
    public int progress;
    public int scannedObjects;
    public int scannedFiles;
    public int infectedObjects;
    public String currentObject = "";

    /**
     * Sets percent, scanned and detected counts and the current object's label.
     */
    public void update(int percent, int scanned, int detected, String label) {
        this.progress = percent;
        this.scannedObjects = scanned;
        this.infectedObjects = detected;
        this.currentObject = label;
    }

    /**
     * As update(int, int, int, String), with the count of scanned files as well.
     */
    public void update(int percent, int scanned, int files, int detected, String label) {
        update(percent, scanned, detected, label);
        this.scannedFiles = files;
    }

    public void setProgress(int percent, int scanned, int detected, String label) {
        update(percent, scanned, detected, label);
    }

    public void setPercent(int percent) {
        this.progress = percent;
    }

    public int getPercent() {
        return progress;
    }

    public int getProgress() {
        return progress;
    }

    public int getScannedCount() {
        return scannedObjects;
    }

    public int getScannedObjects() {
        return scannedObjects;
    }

    public int getScannedFiles() {
        return scannedFiles;
    }

    public int getDetectedCount() {
        return infectedObjects;
    }

    public int getInfectedObjects() {
        return infectedObjects;
    }

    public String getLabel() {
        return currentObject;
    }
}
