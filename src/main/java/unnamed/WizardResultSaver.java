package unnamed;

import android.os.Bundle;

/**
 * Analytics message of the banking check before a protected app is launched (BankingWizardFragment
 * sends it with every result): the launch type by its analytics label (LaunchType.getLabel) and the
 * entries the check's pages wrote into the wizard's bundle ("Wifi page", "Root page", "Wifi network
 * ignored", "Root ignored", "Interrupted", ...), the way AdvancedSettingsPage is sent.
 */
public class WizardResultSaver implements NamedValue2 {

    public static void saveResult(LaunchType launchType, Bundle extras) {
        WizardNavigator.WizardPageBuilder message = WizardNavigator.wizardPage();
        if (launchType != null) {
            message.put("Launch type", launchType.getLabel());
        }
        for (String key : extras.keySet()) {
            message.put(key, extras.get(key));
        }
        message.start(new WizardResultSaver());
    }

    @Override
    public String getText() {
        return "Payment Protection Launch check";
    }
}
