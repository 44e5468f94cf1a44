package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The special offer currently chosen (null when none), looked up with getRouter.
 */
public interface OffersPresenter extends BaseCallback {
    LiveData<CountryFilter> getOffers();
}
