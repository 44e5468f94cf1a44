package unnamed;

/**
 * Purchase events that are not errors, reported through WizardNavigator.WizardPageBuilder under
 * the constant's name.
 */
public enum PurchaseEventType implements NamedValue2 {
    UNACKNOWLEDGED_PURCHASE_RECOVERED;

    @Override
    public String getText() {
        return name();
    }
}
