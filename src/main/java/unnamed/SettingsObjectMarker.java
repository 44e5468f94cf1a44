package unnamed;

/**
 * An object that keeps its values in settings form: it writes them out as a SettingsStore
 * (XML or JSON, depending on the writer) and reads them back from a parsed one. Implementations
 * need an accessible no-argument constructor, since the parsers create them by reflection.
 */
public interface SettingsObjectMarker {
    void writeTo(ProfileWriter writer);

    void readFrom(ConfigProvider2 provider);
}
