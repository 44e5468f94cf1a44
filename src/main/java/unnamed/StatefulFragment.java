package unnamed;

import androidx.lifecycle.LiveData;

public class StatefulFragment extends ComponentBase implements ComponentProvider4, EventSubscriber {

    public MutableLiveValue<CountryFilter> state = new MutableLiveValue<>(null);

    public void refresh() {
        // Enqueues the special offer notifier's start request (SpecialOfferNotifier2) on the TaskQueueAdapter.
        getViewModel2(TaskQueueAdapter.class).enqueue(ConfigTypes.anySetting);
    }

    public LiveData<CountryFilter> getState() {
        // When special offers are available, the OffersPresenter live data is returned. Otherwise
        // the local state is returned, which starts as null and is not updated here.
        if (AppSettings3.getInstance3().specialOfferAvailable)
            return getRouter(OffersPresenter.class).getOffers();
        else
            return state;
    }
}
