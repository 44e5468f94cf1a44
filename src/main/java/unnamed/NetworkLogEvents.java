package unnamed;

import java.util.List;

/**
 * Events of the network scan history.
 */
public class NetworkLogEvents extends RequestFactory {

    /** The stored networks (a List of NetworkLogItem), sent after every load or change. */
    public static final CommandType<List> NETWORKS_LOADED = newDataRequest("${1178}", List.class);
}
