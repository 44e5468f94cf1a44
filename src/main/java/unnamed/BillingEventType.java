package unnamed;

/**
 * Billing error events, reported through WizardNavigator.StepPageBuilder under the constant's name.
 */
public enum BillingEventType implements StepPageTarget {
    BILLING_REQUEST_ERROR,
    BILLING_UNVERIFIED_PURCHASE,
    MULTIPLE_ACTIVE_PURCHASES,
    PURCHASE_NOT_ALLOWED,
    UPGRADE_NOT_ALLOWED,
    PURCHASE_ACTIVATION_ERROR;

    @Override
    public String getName() {
        return name();
    }
}
