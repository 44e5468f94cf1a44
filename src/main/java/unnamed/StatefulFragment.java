package unnamed;

import androidx.lifecycle.LiveData;

public class StatefulFragment extends ComponentBase implements ComponentProvider4, EventSubscriber {

    public MutableLiveValue<CountryFilter> state = new MutableLiveValue<>(null);

    public void refresh() {
        // Enqueues a REFRESH request on the TaskQueueAdapter.
        getViewModel2(TaskQueueAdapter.class).enqueue(ConfigTypes.REFRESH);
    }

    public LiveData<CountryFilter> getState() {
        // When FILTER_ENABLED is set, the OffersPresenter live data is returned. Otherwise the
        // local state is returned, which starts as null and is not updated here.
        if (getViewModel2(ModuleProvider2.class).get(SettingsRegistry2.class).getValue(SettingKeys.FILTER_ENABLED).booleanValue())
            return getRouter(OffersPresenter.class).getOffers();
        else
            return state;
    }
}
