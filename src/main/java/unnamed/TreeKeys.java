package unnamed;

/**
 * Wizard attributes that WizardHost puts into its navigation.
 */
public enum TreeKeys implements ConfigSource2.Key {
    HOST
}
