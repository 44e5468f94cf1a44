/*
 * Detects a first install or an upgrade by comparing the version code kept in state with the
 * installed one, on a background executor once the feature is prepared. When the two differ, it
 * stores the installed code, then logs the change, cancels an entry on the core component and
 * reports an install or update analytics event.
 */
package unnamed;

public class AppVersionFeature extends AbstractFeatureHandler {
    @Override
    public void onPrepare() {
        super.onPrepare();
        // Runs on the registry executor rather than the calling thread, since the check reads
        // state and package data.
        AppComponentRegistry.getInstance().getExecutor().execute(this::checkAppVersionChange);
    }

    public final void checkAppVersionChange() {
        final int storedVersionCode = getStateComponent().get(AppSettings2.lastApplicationVersionCode);
        final int installedVersionCode = getPresenter(AppPackageHelper.class).getInstalledVersionCode();

        // Equal codes mean nothing changed. A lower installed code only rewrites the stored value:
        // stored 12 and installed 10 puts 10 and raises no event.
        if (storedVersionCode != installedVersionCode) {
            getStateComponent().put(AppSettings2.lastApplicationVersionCode, installedVersionCode);
            // A stored 0 counts as no earlier version, so this path reports an install instead of
            // an update.
            if (storedVersionCode == 0) {
                getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class, "AI: ", installedVersionCode);

                getCoreComponent().cancel(PreferenceKeys2.APP_INSTALLED);
                getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.APPLICATION_INSTALLED);

            } else if (storedVersionCode < installedVersionCode) {
                getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class, "AU: ", storedVersionCode, installedVersionCode);

                getCoreComponent().cancel(PreferenceKeys2.APP_UPDATED);
                // The update event carries the previous code as text, so going from 12 to 14 sends
                // "12".
                getViewModel2(AnalyticsTracker.class).trackEventWithValue(AnalyticsEvent2.APPLICATION_UPDATED, String.valueOf(storedVersionCode));
            }
        }
    }
}
