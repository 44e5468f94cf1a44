package unnamed;

import java.util.List;

/**
 * Commands of the network scan history and its devices, handled by ConnectedHomeController on its
 * database queue. Each change of the history is followed by the reloaded list
 * (NetworkLogEvents.NETWORKS_LOADED).
 */
public class NetworkLogCommands extends RequestFactory {

    /** Deletes the networks with these ids. */
    public static final CommandType<List> REMOVE_ITEMS = newDataRequest("${1146}", List.class);

    /** Asks for the stored network list again; it arrives as NetworkLogEvents.NETWORKS_LOADED. */
    public static final CommandType<ConfigValue> CLEAR_ITEMS = newDefaultRequest("${1145}");

    /** Saves a network with the device list currently stored for it. */
    public static final CommandType<NetworkLogItem> ADD_ITEM = newDataRequest("${1144}", NetworkLogItem.class);
}
