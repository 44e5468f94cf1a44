package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Potentially unwanted applications among scan records.
 */
public class UnwantedAppFilter {
    public static boolean isUnwanted(RecordItem item) {
        return item != null && item.getThreat().getCategory() == ThreatSeverity2.Category.APP_UNWNT;
    }

    /**
     * A new list without the potentially unwanted applications.
     */
    public static List<RecordItem> withoutUnwanted(List<RecordItem> items) {
        List<RecordItem> result = new ArrayList<>();
        for (RecordItem item : items) {
            if (!isUnwanted(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
