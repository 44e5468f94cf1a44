/*
 * Reads the account name into simId during onPrepare, and counts as enabled only when that value
 * is not blank. On the handled event it runs a task with simId and shows a long toast when the
 * task's result is false.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

public class SimLockFeature extends ActivationTaskBase {
    public String simId;

    @Override
    public void onPrepare() {
        super.onPrepare();
        // isEnabled depends on this field, so onPrepare has to run before it.
        this.simId = AppSettings3.getInstance3().accountName;
    }

    @Override
    public boolean isEnabled() {
        return !StringUtils2.isBlank(this.simId);
    }

    @Handler(declaredIn = PreferenceKeys.class, key = "${715}")
    public void onLockSimRequested(ActivationEvent activationEvent) {
        // A false result from the task is the only case that shows the unavailable message.
        if (!EventBus3.createTaskWithParams(ScannerSettings.stringToBooleanSetting, this.simId).getResult()) {
            ActivityUtils.makeLongToast(R.string.lock_sim_unavailable);
        }
    }

    @Override
    public ValueHolder2 getComponent() {
        return LicenseActivationTypes.USSD_ACTIVATION;
    }
}
