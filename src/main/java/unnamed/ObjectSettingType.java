package unnamed;

/**
 * An object kept whole as the value of one setting (unlike CountHolder items, which make up a list
 * setting). SharedPrefsStorage stores it in its XML form.
 */
public interface ObjectSettingType extends SettingsObjectMarker {
}
