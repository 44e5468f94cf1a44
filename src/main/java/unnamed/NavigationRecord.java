package unnamed;

/**
 * A step that shows a page in the WizardHost of its navigation (the host is the wizard attribute
 * TreeKeys.HOST).
 */
public abstract class NavigationRecord extends Record {
    public int flags;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public WizardHost getHost(ConfigSource2 configSource) {
        return (WizardHost) ((NavigationNode) configSource).getAttribute(TreeKeys.HOST);
    }
}
