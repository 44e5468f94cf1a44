/*
 * Starts an associated license activation through a task queue and turns the replies into
 * ActivationResult values on a stream. Each call to activate or activateAndFetch replaces
 * resultStream with a new SettingsValue, so later results reach only the stream of the most recent
 * call. The handler methods post into whatever resultStream holds at that moment, so one of those
 * two calls must have run first. activateAndFetch also maps each result onto a list stream: the
 * data on success, an empty list for one error code, and an error otherwise.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.List;

public class ActivationStatusRequester extends AbstractFeatureHandler implements BaseCallback {
    public SettingsValue<ActivationResult> resultStream;

    /**
     * Only associated activation results are forwarded, carrying just the error code with no data.
     */
    @Handler(declaredIn = BillingFeature.class, key = "${1481}")
    private void onStatusEvent(ModuleResult moduleResult) {
        // Status events for any other activation type are dropped here.
        if (moduleResult.getModule() == LicenseActivationTypes.ASSOCIATED_ACTIVATION) {
            ActivationResult result = new ActivationResult(moduleResult.getResult().getServerId(), null);
            resultStream.post(result);
        }
    }

    public SettingsValue<ActivationResult> activate(@NonNull String token) {
        resultStream = new SettingsValue<>();
        // A blank token never reaches the task queue; a message is flushed instead, and the
        // returned stream gets nothing from this call.
        if (StringUtils2.isBlank(token)) {
            MessageBuilder builder = MessageBuilder.create();
            builder.setTag(getClass());
            builder.flush("${1374}");
        } else {
            StatusMessage message = new StatusMessage(false, token);
            TaskQueueAdapter controller = getViewModel2(TaskQueueAdapter.class);
            // The request uses the same activation type that onStatusEvent checks, so its status
            // replies pass that filter.
            controller.enqueueBridged(LicenseActivationTypes.ASSOCIATED_ACTIVATION, PreferenceKeys.sectionKey, new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, message));
        }
        return resultStream;
    }

    public void onActivationResult(LicenseResult licenseResult) {
        ActivationResult result = new ActivationResult(0L, licenseResult.getItems());
        resultStream.post(result);
    }

    @Handler(declaredIn = BillingFeature.class, key = "${691}")
    public void onItemsReceived(List list) {
        // Items from the billing handler carry 200 as the first argument, while onActivationResult
        // passes 0.
        ActivationResult result = new ActivationResult(200L, list);
        resultStream.post(result);
    }

    public SettingsValue<List<LicenseInfo3>> activateAndFetch() {
        final SettingsValue<List<LicenseInfo3>> finishedStream = new SettingsValue<>();
        this.resultStream = new SettingsValue<>();
        // Unlike activate, no token is sent with this request.
        final StatusMessage message = new StatusMessage(false, null);
        getViewModel2(TaskQueueAdapter.class).enqueueBridged(LicenseActivationTypes.ASSOCIATED_ACTIVATION, PreferenceKeys.sectionKey, new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, message));
        this.resultStream.observe(new ObserverCallback<ActivationResult>().setValueCallback(result -> {
            if (result.isSuccess()) {
                finishedStream.post((List) result.getData());
            } else if (result.getErrorCode() == 542199826L) {
                finishedStream.post(Collections.emptyList());
            } else {
                finishedStream.setError(result.getErrorCode());
            }
        }));
        return finishedStream;
    }


    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ActivationStatusRequester.class;
    }
}
