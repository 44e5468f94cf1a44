/*
 * On component creation, enqueues TrackingSettings.TRACKING on the SettingsStorage view model.
 */
package unnamed;

public class TrackingAction extends InjectingActivityBase implements ComponentProvider4 {
    @Override
    public void onCreateComponent() {
        getViewModel2(SettingsStorage.class).enqueue(TrackingSettings.TRACKING);
    }
}
