/*
 * observeChanges returns a SettingsValue at once and fills it later. It submits an
 * IdentityInfoRequest to TaskScheduler2 with a query built from two SettingsRegistry2 values, and
 * the task listener stores every reported value, whatever its state. getStoredValue and
 * setStoredValue read and write the webServiceImsi preference through PropertyStoreAdapter.
 */
package unnamed;

public class SettingsPresenter extends BaseDetector implements Refreshable2, BaseCallback {
    public SettingsValue<WebResponse<IdentityInfo>> observeChanges() {
        SettingsValue vs = new SettingsValue<>();
        BackgroundTask task = new IdentityInfoRequest();
        task.setListener((state, value) -> vs.set((WebResponse) value));
        SettingsRegistry2 marketingConfig = getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class);
        getViewModel2(TaskScheduler2.class).submit(task, new IdentityQuery(
                marketingConfig.getValue(SettingsRegistry2.QUERY_KEY),
                marketingConfig.getValue(SettingsRegistry2.QUERY_VALUE)));
        return vs;
    }

    public String getStoredValue() {
        return getViewModel2(PropertyStoreAdapter.class).get(TelekomPrefs.webServiceImsi);
    }

    public void setStoredValue(String newValue) {
        getViewModel2(PropertyStoreAdapter.class).put(TelekomPrefs.webServiceImsi, newValue);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return SettingsPresenter.class;
    }
}
