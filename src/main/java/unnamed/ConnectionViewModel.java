/*
 * Exposes connection state by reading the purchased-state LiveData of the BillingViewModel it
 * looks up through getPresenter, and forwards connection reports to SubscriptionManager2. The
 * component lookup overrides delegate to ComponentAccessKt with this instance.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

public class ConnectionViewModel extends BillingPurchaseBase implements ComponentProvider4 {

    @Override
    public BillingViewModel getBillingManager() {
        return getPresenter(BillingViewModel.class);
    }

    public LiveData<Boolean> getConnectedLiveData() {
        // Connected means purchased here; there is no separate connection tracking.
        return getBillingManager().getPurchasedState();
    }

    public void reportConnection(String purchase, String action) {
        // A new manager is created on each call, so no state is kept between reports.
        new SubscriptionManager2().trackPurchaseFromScreen(purchase, action);
    }

    @Override
    public String getAnalyticsSource() {
        // Fixed source tag that identifies this view model.
        return "COMMON_VIEW_MODEL_CONNECTION";
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> c) {
        return (T) ComponentAccessKt.getFeature(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> c) {
        return (T) ComponentAccessKt.getComponent(this, c);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> c) {
        return (T) ComponentAccessKt.getModule(this, c);
    }
}
