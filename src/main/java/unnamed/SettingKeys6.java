/*
 * Declares one setting item of MotionState type, stored under a string key and defaulting to
 * MotionState.UNKNOWN.
 */
package unnamed;

public class SettingKeys6 extends RequestFactory{

    public static interface StringKeys {

        public static final String SETTING_KEY = "${1203}";
    }

    public static final ItemSource3<MotionState> SETTING_KEY = RequestFactory.newLegacyRequestWithDefault(
            StringKeys.SETTING_KEY, MotionState.class, MotionState.UNKNOWN);

}
