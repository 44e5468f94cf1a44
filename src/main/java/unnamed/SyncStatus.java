package unnamed;

import android.util.SparseArray;

import java.util.List;

/**
 * One vulnerability found by the network (router) check: its severity level, the codes of its
 * title, description and icons (turned into strings by RouterCheckStrings), how many times it
 * was found, and optional details.
 */
public class SyncStatus {
    /** Severity, ordered by getLevel. */
    public enum Code {
        ANY(0),
        INFO(1),
        WARNING(2),
        CRITICAL(3);

        public final int level;

        Code(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public int getPriority() {
            return level;
        }
    }

    /** What was found: a type code, a summary and lists of names under their codes. */
    public static class VulnerabilityDetail {
        public final int typeCode;
        public final String summary;
        public final SparseArray<List<String>> entries;

        public VulnerabilityDetail(int typeCode, String summary, SparseArray<List<String>> entries) {
            this.typeCode = typeCode;
            this.summary = summary;
            this.entries = entries;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public String getSummary() {
            return summary;
        }

        public String getText() {
            return summary;
        }

        public SparseArray<List<String>> getEntries() {
            return entries;
        }
    }

    public final Code level;
    public final int code;
    public final int descriptionCode;
    public final int count;
    public final List<Integer> iconCodes;
    public final VulnerabilityDetail vulnerabilityDetail;

    public SyncStatus(Code level, int code, int descriptionCode, int count, List<Integer> iconCodes,
            VulnerabilityDetail vulnerabilityDetail) {
        this.level = level;
        this.code = code;
        this.descriptionCode = descriptionCode;
        this.count = count;
        this.iconCodes = iconCodes;
        this.vulnerabilityDetail = vulnerabilityDetail;
    }

    public Code getLevel() {
        return level;
    }

    public int getCode() {
        return code;
    }

    /** The code of the vulnerability's name (its title code). */
    public int getMessageId() {
        return code;
    }

    public int getDescriptionCode() {
        return descriptionCode;
    }

    public int getCount() {
        return count;
    }

    public List<Integer> getIconCodes() {
        return iconCodes;
    }

    public VulnerabilityDetail getVulnerabilityDetail() {
        return vulnerabilityDetail;
    }

    public VulnerabilityDetail getDetail() {
        return vulnerabilityDetail;
    }
}
