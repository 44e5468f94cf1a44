package unnamed;

import java.util.List;

/**
 * Commands of an item list view model (ItemListViewModel2): the items query and the refresh that
 * is attached to the settings its items show.
 */
public class ItemListCommands extends RequestFactory {

    public interface Keys {
        String ITEMS_NAME = "${740}";
        String REFRESH_NAME = "${741}";
    }

    public static final Setting<ConfigValue, List> items = new Setting<>(Keys.ITEMS_NAME, ConfigValue.class, List.class, true);

    /**
     * Refreshes the list; attached to the item sources, so it runs whenever one of them changes.
     */
    public static final CommandType<ConfigValue> refreshTrigger = newDefaultRequest(Keys.REFRESH_NAME);
}
