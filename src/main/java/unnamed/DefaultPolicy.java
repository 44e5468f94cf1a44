/*
 * Settings item for the default policy whose toggle and state depend on whether policies are
 * enabled.
 */
package unnamed;

public class DefaultPolicy extends AbstractSettingsItem {
    public DefaultPolicy() { super(UpgradeSettings.DEFAULT_POLICY); }

    @Override
    public boolean canToggle() {
        return AppSettings3.getInstance3().policyEnabled;
    }

    @Override
    public ToggleState createState() {
        // Checked state follows PolicyStatus.isActive() when policies are enabled and is otherwise
        // true; it is editable unless the item is read-only.
        return new ToggleState(AppSettings3.getInstance3().policyEnabled?PolicyStatus.isActive():true, !isReadOnly());
    }
}
