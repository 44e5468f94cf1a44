package unnamed;

/**
 * Starts an action ({@link ActionIds}) from a page: the action's page is opened through the
 * open-page command, and the origin is logged with it.
 */
public final class ActionDispatcher {
    private ActionDispatcher() {
    }

    public static void dispatch(ActionIds action, ActionOrigins origin) {
        Logger3.log(ActionDispatcher.class, action + " from " + origin);
        EventBus3.createTaskWithParams(SettingKeys3.pagePathKey, action.getPage());
    }
}
