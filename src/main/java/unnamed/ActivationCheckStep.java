package unnamed;

/**
 * Startup wizard step before the activation: on the Amazon store, the Amazon user id that the
 * activation sends must be fetched first, on its own page (-1 done, -5 failed). On any other
 * store, or with the id already stored, the step is passed over.
 */
public class ActivationCheckStep extends BaseStepActivity {

    @Override
    public boolean shouldShow() {
        StoreInfo storeInfo = getViewModel2(TaskQueueAdapter.class).receive(PreferenceKeys2.STORE_INFO_SETTING);
        return storeInfo != null && storeInfo.getStore() == StoreInfo.Store.AMAZON
                && StringUtils2.isBlank(SettingsAccess2.getValue(AppSettings2.amazonUserId));
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_AMAZON_USER_ID_STEP");
    }
}
