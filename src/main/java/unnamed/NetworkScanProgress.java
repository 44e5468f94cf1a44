package unnamed;

/**
 * Progress of one connected-home network scan: the scanned subnet, how long the scan runs in all
 * and how long it has run (ms), the percent shown and how many devices were found so far.
 */
public class NetworkScanProgress {

    public String subnet;
    public long totalTime;
    public long elapsedTime;
    public int progress;
    public int deviceCount;

    public String getSubnet() {
        return subnet;
    }

    public void setSubnet(String subnet) {
        this.subnet = subnet;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }
}
