package unnamed;

public final class ControllerTask implements Runnable {

    public final AppController controller;

    public ControllerTask(AppController appController) {
        this.controller = appController;
    }

    @Override
    public final void run() {
        // Passes a new LocationRequest2(4) to the controller's callbacks on each run.
        AppController.getCallbacks(this.controller).onResult(new LocationRequest2(4));
    }
}
