/*
 * On component creation, queues the identityKeyAlt key on SettingsStorage.
 */
package unnamed;

public class RefreshScreenTask extends InjectingActivityBase {
    @Override
    public void onCreateComponent() {
        getViewModel2(SettingsStorage.class).enqueue(SettingsKeys7.identityKeyAlt);
    }
}
