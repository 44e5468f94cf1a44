package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreatReportMapper {
    public static ArchiveEntry buildThreatReport(ProtectionFeature type, List<ResultItem> items) {
        ArchiveEntry.Builder threatReportBuilder = ArchiveEntry.newBuilder();

        // The feature code is read as hexadecimal, so "1a" gives kind 26. A code that is not hex
        // throws NumberFormatException. Values above 7fffffff wrap to negative when narrowed to
        // int.
        threatReportBuilder.setKind((int) Long.parseLong(type.getCode(), 16));
        threatReportBuilder.setName(type.getFeatureName());

        for (ResultItem item : items) {
            // Each item becomes one RiskAssessmentMessage, kept in list order. An empty list gives
            // an entry with no items.
            threatReportBuilder.addItem(toThreatItem(item));
        }
        return threatReportBuilder.build();
    }

    /**
     * Groups reported ResultItems by their type and maps each group to an ArchiveEntry.
     *
     * @param items Items to be mapped.
     * @return List of Items as ArchiveEntry.
     */
    public static List<ArchiveEntry> groupByReport(@NonNull List<ResultItem> items) {
        List<ArchiveEntry> result = new ArrayList<>();

        Map<ProtectionFeature, List<ResultItem>> featureItemsMap =
                new HashMap<ProtectionFeature, List<ResultItem>>();

        // Only reported items are grouped, and unreported ones are dropped. An empty or fully
        // unreported input returns an empty list.
        for (ResultItem item : items) {
            if (item.isReported()) {

                ProtectionFeature type = item.getType();
                List<ResultItem> itemsList = featureItemsMap.get(type);
                if (itemsList == null)
                    itemsList = new ArrayList<>();

                itemsList.add(item);

                featureItemsMap.put(type, itemsList);
            }
        }

        // HashMap iteration, so the order of the returned entries does not follow the input order.
        for (Map.Entry<ProtectionFeature, List<ResultItem>> entry : featureItemsMap.entrySet()) {
            result.add(buildThreatReport(entry.getKey(), entry.getValue()));
        }

        return result;
    }


    /**
     * Map ResultItem to Backend RiskAssessmentMessage.
     *
     * @param item Item to be mapped.
     * @return Item as backend RiskAssessmentMessage
     */
    public static RiskAssessmentMessage toThreatItem(@NonNull ResultItem item) {
        RiskAssessmentMessage.RiskAssessmentBuilder builder = RiskAssessmentMessage.newBuilder();
        builder.setDescription(item.getTitle());
        // The item name is parsed as hexadecimal like the feature code, so "ff" gives score 255.
        builder.setScore((int) Long.parseLong(item.getName(), 16));
        builder.setRiskLevel(toSeverity(item));

        return builder.build();
    }


    /**
     * Map State to Backend RiskLevel Severity.
     *
     * @param item Item to be mapped.
     * @return RiskLevel
     */
    public static RiskLevel toSeverity(@NonNull ResultItem item) {
        // Any state other than the two listed maps to NONE. A null state throws
        // NullPointerException in the switch.
        switch (item.getState()) {
            case SECURITY_RISK:
                return RiskLevel.SEVERE;
            case ATTENTION:
                return RiskLevel.MEDIUM;
            default:
                return RiskLevel.NONE;
        }
    }


}
