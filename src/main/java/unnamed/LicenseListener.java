package unnamed;

/**
 * Receives the results of the three steps of an activation task: the activation request, the
 * association of the seat and the licence file. A value that carries a timestamp is an error
 * (the timestamp is the error code); the boolean results tell whether the task goes on with its
 * next step. The handler that implements it is kept under this interface, so that the runner of
 * the activation tasks finds it.
 */
public interface LicenseListener extends BaseCallback {

    @Override
    default Class<? extends BaseCallback> getComponentClass() {
        return LicenseListener.class;
    }

    boolean onLicenseResult(TimedValue<LicenseResult> license, ActivationEvent2 activation);

    boolean onActivationResult(TimedValue<AssociationTask.AssociationResult> activation);

    void onRenewalResult(TimedValue<LicenseFileRequest.LicenseFileResult> license);

    void handleLicenseError(TimedValue<LicenseResult> license);

    void handleActivationError(TimedValue<AssociationTask.AssociationResult> activation);

    void handleRenewalError(TimedValue<LicenseFileRequest.LicenseFileResult> license);
}
