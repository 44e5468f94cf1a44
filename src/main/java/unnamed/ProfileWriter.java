package unnamed;

/**
 * Receives the settings of an object that writes itself out (a list item or an object setting).
 * The scope tells the object whom it writes for, since the engine keeps some values in another
 * form than the application.
 */
public interface ProfileWriter {
    void writeSettings(SettingsStore settingsStore);

    SettingsScope getScope();
}
