package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Potentially unsafe applications among scan records.
 */
public class SafeItemFilter {
    public static boolean isUnsafe(RecordItem item) {
        return item != null && item.getThreat().getCategory() == ThreatSeverity2.Category.APP_UNSAFE;
    }

    /**
     * A new list without the potentially unsafe applications.
     */
    public static List<RecordItem> filterSafe(List<RecordItem> items) {
        List<RecordItem> result = new ArrayList<>();
        for (RecordItem item : items) {
            if (!isUnsafe(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
