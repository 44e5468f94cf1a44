/*
 * Holds the two toggle groups of the security overview, built once in the constructor from feature
 * flags. The primary group lists features and the secondary group lists statuses. getItems joins
 * both groups' toggles into one list, and updateItem sends a change to the group that matches the
 * toggle's type.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class SecurityOverviewModel extends ComponentBase {

    public FilterSelection primaryGroup;

    public FilterSelection secondaryGroup;

    public SecurityOverviewModel() {
        initGroups();
    }

    public List<ToggleBase> getItems() {
        LinkedList<ToggleBase> out = new LinkedList<>();

        // Primary toggles come first, then the secondary ones.
        out.addAll(primaryGroup.getToggles());
        out.addAll(secondaryGroup.getToggles());

        return out;
    }

    public FilterSelection getPrimaryGroup() {
        return primaryGroup;
    }

    public FilterSelection getSecondaryGroup() {
        return secondaryGroup;
    }

    public final void initGroups() {
        ModuleProvider2 moduleProvider = getViewModel2(ModuleProvider2.class);
        Subscription lc = getRouter(Subscription.class);

        FeatureFlags.FeatureFlagsBuilder builder = new FeatureFlags.FeatureFlagsBuilder();

        builder.withConnectedHome(moduleProvider.execute(BaseSettings.CONNECTED_HOME_ENABLED));
        // Antispam counts only when a Subscription router exists and reports active; a missing
        // router gives false.
        builder.withAntispam(lc != null && lc.isActive());
        builder.withBanking(moduleProvider.execute(BaseSettings.BANKING_PROTECTION));

        FeatureFlags features = builder.build();

        primaryGroup = new FilterSelection(features.getFeatures());
        primaryGroup.load();

        secondaryGroup = new FilterSelection(features.getStatuses());
        secondaryGroup.load();
    }

    public void updateItem(ToggleBase item, boolean selected) {
        // ProductMatchFilter toggles go to the primary group and IdMatcher toggles to the
        // secondary; a toggle of any other type is ignored.
        if (item instanceof ProductMatchFilter) {
            primaryGroup.update(item, selected);
        } else if (item instanceof IdMatcher) {
            secondaryGroup.update(item, selected);
        }
    }

}
