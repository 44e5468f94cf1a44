package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * Rules on threats and detections. A detection is a potentially unwanted or unsafe application;
 * the other records with a threat name are threats (malware).
 */
public class ThreatUtils {

    /**
     * The texts shown for a kind of threat: its description and its risk.
     */
    public static class ThreatColors {
        @StringRes
        public final int descriptionRes;
        @StringRes
        public final int risk;

        public ThreatColors(@StringRes int descriptionRes, @StringRes int risk) {
            this.descriptionRes = descriptionRes;
            this.risk = risk;
        }

        public int getDescriptionRes() {
            return descriptionRes;
        }

        public int getRisk() {
            return risk;
        }
    }

    public static boolean isUnsafeApp(ThreatSeverity2 severity) {
        return severity != null && (severity.getCategory() == ThreatSeverity2.Category.APP_UNWNT
                || severity.getCategory() == ThreatSeverity2.Category.APP_UNSAFE);
    }

    public static boolean isUnsafeEntry(RecordItem item) {
        return item != null && isUnsafeApp(item.getThreat());
    }

    public static boolean isUnsafeEntry(ThreatItem item) {
        return item != null && isUnsafeApp(item.getThreatType());
    }

    public static boolean isDetection(RecordItem item) {
        return isUnsafeEntry(item);
    }

    /**
     * Whether any of the records (or ignored threats) is a detection.
     */
    public static boolean hasUnsafeEntry(List<?> items) {
        if (items != null) {
            for (Object item : items) {
                if (item instanceof RecordItem && isUnsafeEntry((RecordItem) item)
                        || item instanceof ThreatItem && isUnsafeEntry((ThreatItem) item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The worst level of the records' threats, SCAN_OK for none.
     */
    public static ThreatSeverity2.Level getWorstScanStatus(List<? extends RecordItem> items) {
        ThreatSeverity2.Level worst = ThreatSeverity2.Level.SCAN_OK;
        if (items != null) {
            for (RecordItem item : items) {
                ThreatSeverity2.Level level = item.getThreat().getLevel();
                if (level.getSeverity() > worst.getSeverity()) {
                    worst = level;
                }
            }
        }
        return worst;
    }

    /**
     * The threat's name as shown: without the variant prefix and the category suffix.
     */
    public static String getThreatName(String threatName) {
        return ThreatSeverity2.parse(threatName).getName();
    }

    /**
     * The category's name of a detection; null for malware, which shows no category.
     */
    @Nullable
    public static String getCategoryName(ThreatSeverity2 severity) {
        if (severity.getCategory() == ThreatSeverity2.Category.APP_UNWNT) {
            return ResourceHelper.getString2(R.string.antivirus_threat_category_unwanted);
        }
        if (severity.getCategory() == ThreatSeverity2.Category.APP_UNSAFE) {
            return ResourceHelper.getString2(R.string.antivirus_threat_category_unsafe);
        }
        return null;
    }

    public static ThreatColors getThreatInfo(ThreatSeverity2 severity) {
        if (severity.getCategory() == ThreatSeverity2.Category.APP_UNWNT) {
            return new ThreatColors(R.string.antivirus_threat_description_unwanted, R.string.antivirus_threat_risk_medium);
        }
        if (severity.getCategory() == ThreatSeverity2.Category.APP_UNSAFE) {
            return new ThreatColors(R.string.antivirus_threat_description_unsafe, R.string.antivirus_threat_risk_medium);
        }
        return new ThreatColors(R.string.antivirus_threat_description_malware, R.string.antivirus_threat_risk_high);
    }
}
