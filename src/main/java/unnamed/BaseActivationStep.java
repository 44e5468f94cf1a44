package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * Startup wizard step that activates the license: it starts the activation, shows the waiting page
 * while it runs and finishes with the result of its activation way (-1 activated, -2 failed with
 * the server result as data). A step that is not required is passed over.
 */
public abstract class BaseActivationStep extends BaseStepActivity implements EventSubscriber {

    public static final String PAGE_ID = "ID_ACTIVATION_STEP";

    /**
     * Whether the activation has to run; by default it always does.
     */
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean shouldShow() {
        return isRequired();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Registered before the activation starts, so that a result raised right away is not missed.
        EventBus3.registerListener(this);
        startFrontendActivation();
        setPageId(PAGE_ID);
    }

    @Override
    public void onLeave() {
        // Later activation results cannot finish a step that is already left.
        EventBus3.unregisterListener(this);
        super.onLeave();
    }

    /**
     * Starts the activation with what the step was given.
     */
    public void startFrontendActivation() {
        logStep(PAGE_ID);
        startActivation(null, null, new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, getPayload()));
    }

    public void startActivation(@Nullable ActivationType activationType, PageConfig activationParams, @NonNull ActivationEvent activationEvent) {
        dispatch(PreferenceKeys.sectionKey, activationEvent);
    }

    /**
     * Hands the event to the activation way of this step.
     */
    public void dispatch(TypedKey<ActivationEvent, ConfigValue> key, ActivationEvent activationEvent) {
        EventBus3.createTaskWithContext(getActivationWay(), key, activationEvent);
    }

    public ValueHolder2 getActivationWay() {
        return LicenseActivationTypes.AUTOMATIC_ACTIVATION;
    }

    /**
     * Results of other activation ways are ignored.
     */
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
    public void onActivationResult(ModuleResult result) {
        if (result.getModule() == getActivationWay()) {
            handleServerResult(result.getResult());
        }
    }

    /**
     * The licence server asked for registration attributes before it activates (ActivationStateHandler
     * posts them and ends the task without a result): the step ends with -3, which the activation
     * flows lead to the page where they are entered (ListState) and then to the activation run
     * again with them (ActiveState).
     */
    @Handler(declaredIn = BillingFeature.class, key = "${691}")
    public void onRegistrationAttributesRequired(List attributes) {
        setStepResult(-3);
    }

    public void handleServerResult(ServerResult serverResult) {
        if (serverResult.getResultCode() == 0) {
            setStepResult(-1);
        } else {
            sendResult(-2, serverResult);
        }
    }

    public void setStepResult(int resultCode) {
        sendResult(resultCode, getData());
    }

    /** What the previous step handed on to this one. */
    public Object getPayload() {
        return getData();
    }

    public void logStep(String stepId) {
        Logger3.log(getClass(), stepId);
    }
}
