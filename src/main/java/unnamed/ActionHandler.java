/*
 * Wraps an ActionExecutor as a Record. The action runs only when the item is AnalyticsEvent.NEXT,
 * or its source is. The config editor is committed on every call.
 */
package unnamed;

public class ActionHandler<T> extends Record {
    public ActionExecutor<T> action;

    public ActionHandler(ActionExecutor<T> actionExecutor) {
        this.action = actionExecutor;
    }

    @Override
    public String getDescription() {
        return "action " + this.action.getClass().getSimpleName();
    }

    @Override
    public void execute(ConfigSource2 configSource, ItemInfo itemInfo, byte[] data) {
        if (itemInfo != null && (itemInfo == AnalyticsEvent.NEXT || itemInfo.getSource() == AnalyticsEvent.NEXT)) {
            this.action.run(configSource);
        }
        configSource.getEditor().commit();
    }
}
