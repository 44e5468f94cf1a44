/*
 * Scan request that pairs a ScanType with an array of TextValue targets; both shorter constructors
 * chain to the array form, and the no-target one passes an empty array.
 */
package unnamed;

public class ScanRequest {
    public ScanType scanType;
    public TextValue[] targets;

    public enum ScanType {
        NONE,
        SCAN_APPLICATIONS,
        SCAN_SYSTEM_APPLICATIONS,
        SCAN_MEDIA,
        SCAN_ANDROID_SYSTEM,
        SCAN_ON_ACCESS
    }

    public TextValue[] getTargets(){
        return this.targets;
    }

    public String[] getTargetNames(){
        // A null targets array makes this throw NullPointerException, and a null element does the
        // same at getKey.
        String[] names = new String[targets.length];
        for (int i = 0; i < targets.length; i++) {
            names[i] = targets[i].getKey();
        }
        return names;
    }
    public ScanType getScanType(){
        return this.scanType;
    }

    public ScanRequest(ScanType scanType) {
        this(scanType, new TextValue[0]);
    }

    public ScanRequest(ScanType scanType, TextValue target) {
        this(scanType, new TextValue[]{target});
    }

    public ScanRequest(ScanType scanType, TextValue[] targets) {
        this.scanType = scanType;
        // A null array is only logged, not replaced, so targets can end up null.
        if (targets == null) {
            Logger3.error(ScanRequest.class, "${366}");
        }
        this.targets = targets;
    }

}
