package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scan context for the suspicious-activity trigger that groups recorded events by data source
 * type, only while enabled. Events stay in arrival order within each type until clearEvents
 * empties the map.
 */
public class SuspiciousActivityLog extends ScanContext {

    public Map<DataSourceType, List<Object>> eventsByType = new HashMap<>();

    /**
     * False by default, so addEvent drops every event until setEnabled3(true) is called.
     */
    public boolean enabled2;

    public SuspiciousActivityLog() {
        super(ScanTrigger.SUSPICIOUS_ACTIVITY);

    }

    public void addEvent(DataSourceType dataSourceType, Object event) {

        if (enabled2) {
            // The list for a type is created on that type's first event.
            List<Object> events = eventsByType.get(dataSourceType);

            if (events == null) {
                events = new ArrayList<>();
                eventsByType.put(dataSourceType, events);
            }

            events.add(event);
        }
    }

    public void clearEvents() {

        eventsByType.clear();
    }

    public List<Object> getEvents(DataSourceType dataSourceType) {

        // Returns null for a type that has had no events or has been cleared.
        return eventsByType.get(dataSourceType);
    }

    public boolean isEnabled2() {

        return enabled2;
    }

    public void setEnabled3(boolean enabled) {

        this.enabled2 = enabled;
    }
}
