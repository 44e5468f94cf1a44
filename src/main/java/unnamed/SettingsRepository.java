/*
 * Reads and writes a StateEnum settings object through the license component, using the
 * SettingsKeys7 ids.
 */
package unnamed;

public class SettingsRepository extends ComponentBase {

    public StateEnum getSettings() {
        StateEnum result =
                getLicenseComponent().enqueue(SettingsKeys7.stateFromId).getResult();

        // The shared EMPTY instance, matched by identity, is swapped for a fresh StateEnum, so
        // callers never receive EMPTY itself.
        if (StateEnum.EMPTY == result) {
            result = new StateEnum();
        }

        return result;
    }

    public boolean hasAnyEntries() {
        StateEnum settings = getSettings();
        // True when at least one phone number or email is stored.
        return settings.getPhoneNumbers().size() > 0 || settings.getEmails().size() > 0;
    }

    public void saveSettings(StateEnum settings) {
        getLicenseComponent().enqueueWith(SettingsKeys7.stateToId, settings);
    }

}
