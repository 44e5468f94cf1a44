package unnamed;

/**
 * Partner branding text of a customization package. It shows only while it is enabled, active for
 * the current deal state, and has a text.
 */
public class BrandingText extends RegistrySetting {

    public BrandingText(StateRegistry registry, String name) {
        super(registry, name);
    }

    public boolean isAvailable() {
        return isEnabledAndActive() && !StringUtils2.isBlank(getValue());
    }

    /**
     * True while the text can be shown (ActivationSuccessPage asks this before using getValue).
     */
    public boolean isSet() {
        return isAvailable();
    }
}
