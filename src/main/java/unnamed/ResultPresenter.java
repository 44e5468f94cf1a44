package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * One activation request: the event is sent when the request is created, and its result completes
 * with the server result of the next activation result (ModuleResult) on the bus. Cancelling stops
 * listening; the result then never completes.
 */
public class ResultPresenter extends SingleResultRequest<ServerResult> implements EventSubscriber {

    private final SettingsValue<ServerResult> resultValue;

    public ResultPresenter(CommandType<ActivationEvent> request, ActivationEvent event) {
        resultValue = createResult();
        EventBus3.registerListener(this);
        EventBus3.postWithParams(request, event);
    }

    /**
     * The pending result, completed once by the activation result.
     */
    public SettingsValue<ServerResult> getResultValue() {
        return resultValue;
    }

    @Override
    public void onReset() {
        EventBus3.unregisterListener(this);
    }

    @Handler(declaredIn = EventKeys.class, key = "${1481}")
    public void onActivationResult(ModuleResult result) {
        complete(result.getResult());
    }
}
