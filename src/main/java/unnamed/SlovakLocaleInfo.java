package unnamed;

/**
 * Slovak language entry with fixed id 247, opening the Slovak licence page, marked hidden.
 */
public class SlovakLocaleInfo extends ItemType3 implements LanguageProvider {
    @Override
    public String getLocaleCode() {
        return "sk";
    }

    @Override
    public Class<? extends BaseDialogFragment2> getTaskClass() {
        // The Slovak licence page (layout ems_o2sk_license_page), as the O2_SK partner module's home.
        return LicenseActivationFragment3.class;
    }

    @Override
    public long getId() {
        return 247;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
