/*
 * Declares a settable and readable integer count for a settings object.
 */
package unnamed;

public interface CountHolder extends SettingsObjectMarker {
	void setCount(int value);
	int getCount();
}
