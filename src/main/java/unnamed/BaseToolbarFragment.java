/*
 * Base screen that owns a single StringListBinder and exposes it as host state. Each host action
 * resets the badge and targets, collapses the binder and refills it with the titles from
 * getTabTitles.
 */
package unnamed;

import java.util.List;

public abstract class BaseToolbarFragment extends BaseScreen2 {
    public StringListBinder bottomBar;

    public BaseToolbarFragment() {
        this.bottomBar = new StringListBinder(LayoutIds.primaryLayoutId, ResourceIds15.primaryRecyclerId, LayoutIds.secondaryLayoutId, ResourceIds15.secondaryRecyclerId);
    }

    @Override
    public void onActionSelected(int action) {
        super.onActionSelected(action);
        // The binder is released only after the superclass has handled the selected action.
        bottomBar.release();
    }

    @Override
    public void onHostAction() {
        super.onHostAction();
        setBadgeCount(ResourceIds16.defaultBadgeCount);
        setTargets(null, SettingDefinitions.primarySetting);
        bottomBar.setExpanded(false);
        bottomBar.setItems(getTabTitles());
    }

    @Override
    public StringListBinder getHostState() {
        return this.bottomBar;
    }

    public abstract List<String> getTabTitles();
}
