package unnamed;

/**
 * A wizard step known by an id.
 */
public abstract class WizardItem extends Record {
    public abstract String getId();

    @Override
    public String getDescription() {
        return "step " + getId();
    }
}
