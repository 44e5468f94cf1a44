package unnamed;

/**
 * Returns value of {@link AppSettings2#userCountry}.
 */

public class DefaultTitleProvider extends ComponentBase {
    /**
     * The title is the stored user country setting.
     */
    public String getTitle() {
        return SettingsAccess2.getValue(AppSettings2.userCountry);
    }
}
