package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

public class ConnectionViewModel extends BillingPurchaseBase implements ComponentProvider {

    @Override
    public BillingViewModel getBillingManager() {
        // Casts the presenter looked up by class to BillingViewModel.
        return (BillingViewModel) getPresenter(BillingViewModel.class);
    }

    /**
     * Connected state is read directly from the billing purchased state.
     */
    public LiveData<Boolean> getConnectedLiveData() {
        return getBillingManager().getPurchasedState();
    }

    public void reportConnection(String purchase, String action) {
        // A new SubscriptionManager2 is created for every report; nothing is kept between calls.
        new SubscriptionManager2().report(purchase, action);
    }

    @Override
    public String getAnalyticsSource() {
        // Source name attached to analytics reported by this view model.
        return "COMMON_VIEW_MODEL_CONNECTION";
    }

    @Override
    public ComponentDelegate getDelegate() {
        return ComponentProviderDefaults.getDelegate(this);
    }

    @Override
    public Controller getController(Class c) {
        return ComponentProviderDefaults.getController(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentProviderDefaults.getApplicationContext(this);
    }

    @Override
    public ServiceProvider getPresenter(Class c) {
        return ComponentProviderDefaults.getPresenter(this, c);
    }

    @Override
    public ServiceModule getServiceModule(Class c) {
        return ComponentProviderDefaults.getServiceModule(this, c);
    }
}
