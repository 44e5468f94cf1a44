package unnamed;

import java.util.List;

/**
 * Events of the activity log that ThreatListViewModel handles: a page of log items was loaded, or
 * one item changed.
 */
public class ThreatEvents extends RequestFactory {

    public interface Keys {
        String LOADED_NAME = "${1035}";
        String CHANGED_NAME = "${1036}";
    }

    /** The loaded page of activity-log items, newest first. */
    public static final CommandType<List> loaded = newDataRequest(Keys.LOADED_NAME, List.class);

    /** One activity-log item changed. */
    public static final CommandType<ActivityLogItem> changed = newDataRequest(Keys.CHANGED_NAME, ActivityLogItem.class);
}
