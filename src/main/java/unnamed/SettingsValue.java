package unnamed;
public class SettingsValue<T> {
}
