package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Runs the activation tasks posted on BillingSettings.PURCHASE_PROPERTY_TWO (activation: the
 * activation request, then the association of the seat, then the licence file) and
 * PURCHASE_PROPERTY_THREE (the licence file of the current licence only). Each step goes to the
 * server through the request handler (LoaderCommands.SUBMIT_REQUEST); its result, or its error
 * code as the timestamp, goes to the LicenseListener, whose answer decides whether the next step
 * runs. A task that ends is no longer under way.
 */
public class ScanModule extends AbstractFeatureHandler {

    @Handler(declaredIn = BillingSettings.class, key = "${707}")
    public void onActivationTask(ActivationEvent2 task) {
        LicenseListener listener = getRouter(LicenseListener.class);
        if (task == null || listener == null) {
            Logger3.error(getClass(), "activation task without a licence listener");
            return;
        }
        ObserverCallback<TimedValue<LicenseResult>> callback = new ObserverCallback<>();
        callback.setValueCallback(result -> {
            if (listener.onLicenseResult(result, task)) {
                associate(listener, task);
            } else {
                finish(listener, task);
            }
        });
        new TaskLoader().startLoad(task).subscribe(callback);
    }

    @Handler(declaredIn = BillingSettings.class, key = "${708}")
    public void onLicenseFileTask(ActivationEvent2 task) {
        LicenseListener listener = getRouter(LicenseListener.class);
        if (task == null || listener == null) {
            Logger3.error(getClass(), "licence file task without a licence listener");
            return;
        }
        requestLicenseFile(listener, task, ActiveUser.getCurrentLicense());
    }

    public final void associate(LicenseListener listener, ActivationEvent2 task) {
        ObserverCallback<TimedValue<AssociationTask.AssociationResult>> callback = new ObserverCallback<>();
        callback.setValueCallback(result -> {
            if (listener.onActivationResult(result)) {
                // A new activation asks for the licence file the server made for this seat.
                requestLicenseFile(listener, task, null);
            } else {
                finish(listener, task);
            }
        });
        new LoaderFactory().startLoad(task).subscribe(callback);
    }

    public final void requestLicenseFile(LicenseListener listener, ActivationEvent2 task, License license) {
        BaseRequest.RequestOptions<LicenseFileRequest.LicenseFileResult> options =
                new BaseRequest.RequestOptions<LicenseFileRequest.LicenseFileResult>() {
                    @Override
                    public void onSuccess(SuccessResult<LicenseFileRequest.LicenseFileResult> result) {
                        // An answer without a result is an error, as in the other loaders.
                        LicenseFileRequest.LicenseFileResult value = result.getValue();
                        listener.onRenewalResult(new TimedValue<>(value, value == null ? -1L : 0L));
                        finish(listener, task);
                    }

                    @Override
                    public void onError(long errorCode) {
                        listener.onRenewalResult(new TimedValue<>(null, errorCode));
                        finish(listener, task);
                    }
                };
        LicenseFileRequest request = new LicenseFileRequest(options, license);
        request.setTimeout(task.getTimeout());
        getViewModel2(TaskQueueAdapter.class).enqueueWith(LoaderCommands.SUBMIT_REQUEST, request);
    }

    public final void finish(LicenseListener listener, ActivationEvent2 task) {
        if (listener instanceof BaseLicenseHandler) {
            ((BaseLicenseHandler) listener).licenseCache.remove(task);
        }
    }
}
