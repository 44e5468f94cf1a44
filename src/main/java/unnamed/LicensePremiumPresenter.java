/*
 * ViewModel that turns billing events into two live values, progress and premium state, and offers
 * navigation actions. The constructor registers it with TaskQueueAdapter so the annotated handlers
 * receive events. ComponentBase.onCleared removes that registration again. isPremium asks the
 * billing flag directly instead of reading premiumState.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class LicensePremiumPresenter extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<Integer> progressValue = new MutableLiveValue<>();
    public MutableLiveValue<Boolean> premiumState = new MutableLiveValue<>();

    public LicensePremiumPresenter() {
        getViewModel2(TaskQueueAdapter.class).register(this);

        // premiumState starts at false until onPremiumActivated posts true.
        premiumState.postValue(false);
    }

    public MutableLiveValue<Boolean> getPremiumState() {
        return premiumState;
    }

    public MutableLiveValue<Integer> getProgressValue() {
        return progressValue;
    }

    public ButtonStyle getPurchaseHelper() {
        return getEnvironment().getModule(ServiceLocator.class).getInstance(ButtonStyle.class);
    }

    @Handler(declaredIn = BillingFeature.class, key = "${1480}")
    public void onProgressChanged(int progress) {
        progressValue.postValue(progress);
    }

    @Handler(declaredIn = BillingFeature.class, key = "${694}")
    public void onPremiumActivated() {
        premiumState.postValue(true);
    }

    public boolean isPremium() {
        // A null or non-Boolean result counts as not premium, because only Boolean.TRUE passes.
        return Boolean.TRUE.equals(EventBus3.createTask(BillingSettings.FLAG_PROPERTY_THREE).getResult());
    }

    public void openPremiumPage() {
        // Each open method only enqueues its billing action, and TaskQueueAdapter carries it out.
        getViewModel2(TaskQueueAdapter.class).enqueue(BillingSettings.ACTION_PROPERTY_SEVEN);
    }

    public void openRestorePage() {
        getViewModel2(TaskQueueAdapter.class).enqueue(BillingSettings.ACTION_PROPERTY_EIGHT);
    }

    public void openRenewPage() {
        getViewModel2(TaskQueueAdapter.class).enqueue(BillingSettings.ACTION_PROPERTY_NINE);
    }
}
