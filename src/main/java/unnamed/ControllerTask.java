package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ControllerTask implements Runnable {

    public final AppController controller;

    public ControllerTask(AppController appController) {
        this.controller = appController;
    }

    @Override
    public final void run() {
        // Passes a new ConnectionResult(4) to the controller's callbacks on each run.
        AppController.getCallbacks(this.controller).onResult(new ConnectionResult(4));
    }
}
