/*
 * Picks the EULA acceptance record for the current document title. A blank title falls back to the
 * store document ID, the standard document ID maps to version 2 of the standard EULA, and any
 * other title maps to version 2 of the store EULA.
 */
package unnamed;

public class EulaVariantProvider extends LicenseStateViewModel {

    public static final EulaAcceptance STORE_EULA_V1;

    public static final EulaAcceptance STORE_EULA_V2;

    public static final EulaAcceptance STORE_EULA;

    public static final EulaAcceptance STANDARD_EULA_V1;

    public static final EulaAcceptance STANDARD_EULA_V2;

    public static final EulaAcceptance STANDARD_EULA;

    static {
        final int i = 1;
        STORE_EULA_V1 = new EulaAcceptance(1, "EULA-HOM-EMSSTOR");
        final int i2 = 2;
        STORE_EULA_V2 = new EulaAcceptance(2, "EULA-HOM-EMSSTOR");
        STORE_EULA = STORE_EULA_V2;
        STANDARD_EULA_V1 = new EulaAcceptance(i, "EULA-HOM-EMSSTAN");
        STANDARD_EULA_V2 = new EulaAcceptance(i2, "EULA-HOM-EMSSTAN");
        STANDARD_EULA = STANDARD_EULA_V2;
    }

    @Override
    public EulaAcceptance getSavedPin() {
        // Any title other than the standard ID, including an unknown one, gets the store EULA.
        return getTitle().equals("EULA-HOM-EMSSTAN") ? STANDARD_EULA : STORE_EULA;
    }

    @Override
    public String getTitle() {
        String title = super.getTitle();
        return StringUtils2.isBlank(title) ? "EULA-HOM-EMSSTOR" : title;
    }
}
