/*
 * Five premium offer variants, including default and trial, each with an EIS form.
 */
package unnamed;

public enum PremiumOfferType {
    DEFAULT,
    DEFAULT_WITH_EIS,
    TRIAL,
    TRIAL_WITH_EIS,
    AMAZON
}
