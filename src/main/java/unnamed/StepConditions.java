package unnamed;

/**
 * Conditions of the steps of the activation wizard (ActivationFlow) that are shown only in some
 * cases; a step whose condition does not hold is passed over (Record.setCondition).
 */
public class StepConditions {

    /**
     * The completion page of the startup activation: shown only when the activation brought a
     * licence other than the free one (there is nothing to show for the free state).
     */
    public static ItemPredicate<ConfigSource2> completeCondition() {
        return source -> !ActiveUser.getLicenseState().isFreeLicense();
    }

    /**
     * The trial activation step: as the startup wizard's trial step (TrialActivationStep), only
     * for a free licence, with the product's trial step on and not suppressed, while the licence
     * controller reports no connection.
     */
    public static ItemPredicate<ConfigSource2> trialCondition() {
        return source -> {
            SettingsCache product = ServiceLocator2.getService(CustomConfigStore.class).getDefaults();
            return ActiveUser.getLicenseState().isFreeLicense()
                    && Boolean.TRUE.equals(product.getValue(BaseSettings.TRIAL_STEP_ENABLED))
                    && !Boolean.TRUE.equals(product.getValue(SettingsRegistry2.TRIAL_STEP_SUPPRESSED))
                    && !ActiveUser.getController().isConnected();
        };
    }
}
