package unnamed;

import java.util.List;

/**
 * Commands of the activity-log list (ThreatListViewModel): update the log (clearing all of it for
 * null, or the given records) and load a page of the given size (ItemListViewModel.ALL for all).
 */
public class ThreatCommand extends RequestFactory {

    public interface Keys {
        String UPDATE_NAME = "ACTIVITY_LOG_UPDATE";
        String PAGE_SIZE_NAME = "ACTIVITY_LOG_PAGE_SIZE";
    }

    public static final CommandType<List> UPDATE = newDataRequest(Keys.UPDATE_NAME, List.class);

    public static final CommandType<Integer> PAGE_SIZE = newDataRequest(Keys.PAGE_SIZE_NAME, Integer.class);
}
