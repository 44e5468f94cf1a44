/*
 * Builds the arguments for the license key wizard step when this step is entered and opens that
 * page. The arguments carry the flag given at construction, plus the license key and the
 * automatic-activation setting taken from the data passed in, if that data is a Bundle.
 */
package unnamed;

import android.os.Bundle;

public class ActivationFinishedStepScreen extends BaseStepActivity {

    public boolean showActivationFinishedStep;

    public ActivationFinishedStepScreen(boolean showActivationFinishedStep) {
        super();
        this.showActivationFinishedStep = showActivationFinishedStep;
    }

    @Override
    public void onEnter() {
        super.onEnter();

        Bundle args = new Bundle();
        args.putBoolean("SHOW_ACTIVATION_FINISHED_STEP_KEY",
                        showActivationFinishedStep);

        // When the data is not a Bundle, only the flag is forwarded; missing keys default to an
        // empty key and false.
        Object argsObj = getData();
        if (argsObj instanceof Bundle) {
            Bundle argsFromActivity = (Bundle) argsObj;
            args.putString("ARGUMENTS_LICENSE_KEY", argsFromActivity.getString(
                    "ARGUMENTS_LICENSE_KEY", ""));
            args.putBoolean("ARGUMENTS_AUTOMATIC_ACTIVATION_EXECUTE", argsFromActivity.getBoolean(
                    "ARGUMENTS_AUTOMATIC_ACTIVATION_EXECUTE", false));
        }

        // continue with the license key step
        showPage("ID_STARTUP_WIZARD_LICENSE_KEY_STEP", args);
    }
}
