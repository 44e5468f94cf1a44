package unnamed;

/**
 * Audit check of NFC: available only with NFC hardware, on while NFC is switched on.
 */
public class NfcStateCheck extends SwitchableState {

    public NfcStateCheck() {
        super(DeviceAuditSettings.deviceAuditNfcActive);
    }

    @Override
    public boolean canToggle() {
        return ComponentLocator.getComponent(NfcChecker.class).isNfcSupported();
    }

    @Override
    public ToggleState createState() {
        NfcChecker checker = ComponentLocator.getComponent(NfcChecker.class);
        return new BooleanSwitchState(checker.isNfcSupported() && checker.isEnabled());
    }

    @Override
    public void applyOn() {
    }

    @Override
    public void applyOff() {
    }
}
