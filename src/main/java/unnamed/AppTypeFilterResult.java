package unnamed;

/**
 * Which apps the app type filter lets through: the user's apps always, system apps when their tag
 * is on.
 */
public class AppTypeFilterResult {

    public final boolean systemAppsIncluded;

    public AppTypeFilterResult(boolean systemAppsIncluded) {
        this.systemAppsIncluded = systemAppsIncluded;
    }

    public boolean isSystemAppsIncluded() {
        return systemAppsIncluded;
    }

    public boolean accepts(AppPackage app) {
        return systemAppsIncluded || !app.isSystem();
    }
}
