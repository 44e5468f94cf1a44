/*
 * Value class pairing a split file with its id; equals, hashCode and toString are all based on
 * both fields.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public final class SplitFileInfo {
    public File splitFile;
    public String splitId;

    /**
     * Leaves both fields null, while hashCode and toString read both fields, so callers should use
     * the two-argument constructor.
     */
    public SplitFileInfo() {
    }

    public SplitFileInfo(File splitFile, String splitId) {
        this();
        // The checks run in order, so a null file is reported even when the id is also null.
        if (splitFile == null) {
            throw new NullPointerException("Null splitFile");
        }
        this.splitFile = splitFile;
        if (splitId == null) {
            throw new NullPointerException("Null splitId");
        }
        this.splitId = splitId;
    }

    @NonNull
    public File getSplitFile() {
        return this.splitFile;
    }

    @NonNull
    public String getSplitId() {
        return this.splitId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SplitFileInfo) {
            SplitFileInfo other = (SplitFileInfo) o;
            if (this.splitFile.equals(other.getSplitFile()) && this.splitId.equals(other.getSplitId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // File hash XOR 1000003, multiplied by 1000003, then XOR the id hash; int overflow in the
        // multiplication simply wraps.
        return ((this.splitFile.hashCode() ^ 1000003) * 1000003) ^ this.splitId.hashCode();
    }

    @Override
    public String toString() {
        String obj;
        obj = String.valueOf(this.splitFile);
        String obj2 = this.splitId;
        // Capacity is the file text length, plus 35 for the fixed text, plus the id length; for
        // example, file "a" and id "b" give 37, the exact length of the result.
        return new StringBuilder((String.valueOf(obj).length() + 35) + obj2.length()).append("SplitFileInfo{splitFile=").append(obj).append(", splitId=").append(obj2).append("}").toString();
    }
}
