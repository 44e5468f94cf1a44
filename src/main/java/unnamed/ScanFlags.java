/*
 * Mutable holder for scan options, with getters and setters: plain boolean flags, a count, and an
 * int bit field. Every field starts as false or 0. Only the bit field has logic, and its setters
 * delegate the bit update to FlagUtils.
 */
package unnamed;

public class ScanFlags {
    public boolean walkFiles = false;
    public boolean infoScan = false;
    /**
     * Stored as given: setCount does no range checking.
     */
    public int count = 0;
    public boolean publicPopup = false;
    public boolean extended = false;
    public boolean forced = false;
    public boolean grouped = false;

    // Bit field; bits 2 and 4 are set through setBitTwo and setBitFour.
    public int bits = 0;

    public boolean isPublicPopup() {
        return publicPopup;
    }

    public int getCount() {
        return count;
    }

    public boolean isExtended() {
        return extended;
    }

    public int getBits() {
        return bits;
    }

    public boolean isWalkFiles() {
        return walkFiles;
    }

    public boolean isInfoScan() {
        return infoScan;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public boolean isForced() {
        return forced;
    }

    public void setPublicPopup(boolean publicPopup) {
        this.publicPopup = publicPopup;
    }

    /**
     * Replaces bits with FlagUtils.setFlag's result. No other field is touched.
     */
    public void setBitFour(boolean flagSet){
        bits = FlagUtils.setFlag(bits, 4, flagSet);
    }

    public void setBitTwo(boolean flagSet) {
        bits = FlagUtils.setFlag(bits, 2, flagSet);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    public void setWalkFiles(boolean walkFiles) {
        this.walkFiles = walkFiles;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setInfoScan(boolean infoScan) {
        this.infoScan = infoScan;
    }
}
