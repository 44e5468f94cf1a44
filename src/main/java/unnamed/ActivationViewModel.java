package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Date;

/**
 * Thin UI wrapper that sends activation, license and action commands through EventBus3.
 */
public class ActivationViewModel extends ComponentBase {

    public MutableLiveValue<ServerResult> activationResult = new MutableLiveValue<>();
    public ResultPresenter activationRequest;

    public void requestStartup() {
        // Startup and deactivation carry sectionKey and a null context.
        EventBus3.createTaskWithContext(ActivationRequests.STARTUP, PreferenceKeys.sectionKey, null);
    }

    public LicenseState getSubscription() {
        return (LicenseState) EventBus3.createTask(PropertyDefinitions2.objectProperty).getResult();
    }

    public Date getExpirationDate() {
        return (Date) EventBus3.createTask(PropertyDefinitions2.dateProperty).getResult();
    }

    public void requestDeactivation() {
        EventBus3.createTaskWithContext(ActivationRequests.DEACTIVATION, PreferenceKeys.sectionKey, null);
    }

    public void triggerFirstAction() {
        EventBus3.createTask(ActivationActions.FIRST_ACTION);
    }

    public void triggerSecondAction() {
        EventBus3.createTask(ActivationActions.SECOND_ACTION);
    }

    public void triggerThirdAction() {
        EventBus3.createTask(ActivationActions.THIRD_ACTION);
    }

    public void triggerFourthAction() {
        EventBus3.createTask(ActivationActions.FOURTH_ACTION);
    }

    public void activateDefault() {
        // Activates with no promo code.
        activate(null);
    }

    public void activate(String promoCode) {
        // Only one activation runs at a time. Calls made while one is pending are ignored, along
        // with their promo code.
        if (activationRequest == null) {
            activationRequest = new ResultPresenter(PreferenceKeys2.LICENSE_SETTING,
                    new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, null, promoCode));

            activationRequest.getResultValue().addCallback(new ObserverCallback<ServerResult>() {
                @Override
                public void onChanged(ServerResult result) {
                    activationResult.postValue(result);
                    // Cleared after publishing, so the next activate call starts a new request.
                    activationRequest = null;
                }
            });
        }
    }

    public LiveData<ServerResult> observeActivation() {
        return activationResult;
    }

    public void triggerWithArgument(String arg) {
        EventBus3.createTaskWithParams(ActivationActions.ARGUMENT_ACTION, arg);
    }

    public void triggerRefresh() {
        EventBus3.createTask(LockEvents.REFRESH_REQUEST);
    }
}
