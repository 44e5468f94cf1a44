package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The UI side of the app's reporting (DumpCounter's screen tracker): pages, wizard steps, user
 * actions and campaigns go out as UI events, each only while the reporting mode enables its kind;
 * custom statistics are collected per name and sent together as one statistics report.
 */
public class ScreenTracker extends AbstractTrackedApp {

    public final Map<String, List<NamedValues>> statistics = new LinkedHashMap<>();
    public final Set<String> reportedCampaigns = new HashSet<>();

    @Override
    public String computeFlavor() {
        return getViewModel2(DiagnosticsInfoProvider.class).getProductId();
    }

    public final EventJsonBuilder newEventBuilder() {
        return new EventJsonBuilder(getProperties(), getAttributes(), getFlavor());
    }

    public void trackScreen(String page) {
        if (getReportingMode().isScreenEventsEnabled()) {
            sendEvent(page, newEventBuilder().buildPageEvent(page), DumpReport.ReportType.EVENTS);
        }
    }

    public void trackPair(String wizard, String page) {
        if (getReportingMode().isWizardEventsEnabled()) {
            sendEvent(wizard, newEventBuilder().buildWizardEvent(wizard, page), DumpReport.ReportType.EVENTS);
        }
    }

    public void trackItems(List<NamedValues> items) {
        if (getReportingMode().isUiEventsEnabled()) {
            sendPairedEvents(items, DumpReport.ReportType.EVENTS);
        }
    }

    public void addParam(String key, AttributeValue value) {
        addAttribute(key, value);
    }

    /** A campaign is reported once (until clearReported). */
    public void trackCampaign(String campaign, String source, String medium) {
        String key = campaign + "|" + source + "|" + medium;
        if (getReportingMode().isUiEventsEnabled() && this.reportedCampaigns.add(key)) {
            List<EventParam> params = new ArrayList<>();
            params.add(new EventParam("utm_campaign", campaign));
            params.add(new EventParam("utm_source", source));
            params.add(new EventParam("utm_medium", medium));
            sendEvent("campaign", newEventBuilder().buildUserActionEvent("campaign", params), DumpReport.ReportType.EVENTS);
        }
    }

    public synchronized void trackCustom(NamedValues values) {
        List<NamedValues> group = this.statistics.get(values.getName());
        if (group == null) {
            group = new ArrayList<>();
            this.statistics.put(values.getName(), group);
        }
        group.add(values);
    }

    /**
     * Sends the collected statistics, with the reports of the registered jobs (ModuleRegistry2.addCallbacks:
     * SETTINGS, DEVICE_INFO and each module's), as one report and starts collecting anew.
     */
    public synchronized void trackStatistics() {
        if (getReportingMode().isDailyStatisticsEnabled()) {
            this.statistics.putAll(ServiceLocator2.getFeature(ProviderRegistry.class).groupItemsByKey());
        }
        if (getReportingMode().isDailyStatisticsEnabled() && !this.statistics.isEmpty()) {
            String payload = new StatisticsJsonBuilder(getProperties(), getFlavor()).buildPayloadJson(this.statistics);
            if (payload != null) {
                sendEvent("statistics", payload, DumpReport.ReportType.STATS);
            }
            this.statistics.clear();
        }
    }

    public void clearReported() {
        this.reportedCampaigns.clear();
    }
}
