/*
 * Unbinds a Scheduler from its service connection, logging the step and clearing the stored
 * service.
 */
package unnamed;

public final class ServiceUnbinder extends CallbackRunnable {

    public final Scheduler serviceController;

    public ServiceUnbinder(final Scheduler serviceController) {
        this.serviceController = serviceController;
    }

    @Override
    public final void execute() {
        // Once setService stores null, a repeated run finds no service and does nothing; both
        // callbacks run only after unbinding.
        if (Scheduler.getService(this.serviceController) != null) {
            Scheduler.getLogger(this.serviceController).info("Unbind from service.");
            Scheduler.getContext(this.serviceController).unbindService(Scheduler.getConnection(this.serviceController));
            Scheduler.onUnbound(this.serviceController);
            Scheduler.setService(this.serviceController, null);
            Scheduler.onServiceCleared(this.serviceController);
        }
    }
}
