package unnamed;

/**
 * The app version check feature of the operator module ({@link AppModuleRegistrar}): the concrete
 * {@link SyncStateScreen}, which answers the version-check keys that VersionCheckViewModel and
 * VersionCheckPresenter ask (check state, new version entry, enabled) and reports state changes.
 * The vendor update server that a check would ask for a newer version is outside the app: nothing
 * here fetches one, so the state stays as SyncStateScreen keeps it (UP_TO_DATE until set).
 */
public class VersionStatusFeature extends SyncStateScreen {
}
