package unnamed;

/**
 * The licence state the main activity picks its mode by: the wizard until a licence is present,
 * then the dashboard while it is active and the expired pages once it is not.
 */
public class UserSettings extends ComponentBase {

    /**
     * Whether some licence is present, verified or not.
     */
    public boolean hasLicense() {
        return ActiveUser.isPresent();
    }

    /**
     * Whether the present licence is active and has not expired.
     */
    public boolean isLicenseActive() {
        return ActiveUser.isActive();
    }
}
