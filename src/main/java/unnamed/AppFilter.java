package unnamed;

/**
 * Decides, before the app lock acts on an app that came to the foreground, whether that start is
 * taken care of elsewhere (ProtectedAppsManager.onAppStarted leaves a filtered start alone).
 * PolicyHandler is the one filter: it sends the user home from the excluded activity (the
 * settings page for drawing over other apps, which ProtectedAppsManager watches beside the
 * protected apps) while overlays are shown, and reports that start as filtered.
 */
public interface AppFilter extends BaseCallback {

    /**
     * @param item the app (package, activity) that came to the foreground
     * @return true when the start has been handled and the app lock must leave it alone
     */
    boolean isFiltered(LowercaseKeyValue item);
}
