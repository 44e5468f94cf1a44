package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Wizard page that runs an activation: it shows the waiting page, starts the activation when it is
 * first shown and leaves with the result (-1 activated, -2 failed with the error code as data, as
 * the activation error page reads it).
 */
public abstract class ActivationPage extends WaitingPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page restored after a configuration change does not start a second activation.
        if (savedInstanceState == null) {
            startActivation();
        }
    }

    public abstract void startActivation();

    /**
     * Starts the automatic activation from the front end; the step name is the event's origin.
     */
    public final void requestActivation(String stepName) {
        EventBus3.createTaskWithContext(LicenseActivationTypes.AUTOMATIC_ACTIVATION, PreferenceKeys.sectionKey,
                new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, null, stepName));
    }

    public void onActivationResult(ServerResult serverResult) {
        if (serverResult.getResultCode() == 0) {
            PresenterBridge.dismissWithResult(this, -1);
        } else {
            // The server's error code when there is one, else the result code (10, 11, 183).
            long errorCode = serverResult.getServerId() != 0 ? serverResult.getServerId() : serverResult.getResultCode();
            PresenterBridge.deliverResult(this, -2, errorCode);
        }
    }
}
