package unnamed;

/**
 * Four of the KeyNames back the fields below, and UNBOUND_KEY backs none. Only intSettingTwo
 * declares a default, 0.
 */
public class SettingKeys5 extends SettingsKeys8 {

    /**
     * Keys (names) of settings
     */
    public interface KeyNames extends SettingsKeys8.KeyNames {
        /** Key for int one setting */
        String INT_ONE = "${310}";

        /** Key for int two setting */
        String INT_TWO = "${311}";

        /** Key not bound to a setting in this class */
        String UNBOUND_KEY = "${312}";

        /** Key for object one setting */
        String OBJECT_ONE = "${313}";

        /** Key for object two setting */
        String OBJECT_TWO = "${314}";
    }

    /**
     * Int one setting ItemSource.
     */
    public static final ItemSource3<Integer> intSettingOne =
        RequestFactory.newLegacyRequest(KeyNames.INT_ONE, Integer.class);

    /**
     * Int two setting ItemSource with default value 0.
     */
    public static final ItemSource3<Integer> intSettingTwo =
        RequestFactory.newLegacyRequestWithDefault(KeyNames.INT_TWO, Integer.class, 0);

    /**
     * Object one setting.
     */
    public static final CommandType<ConfigValue> objectSettingOne =
        RequestFactory.newDataRequest(KeyNames.OBJECT_ONE, ConfigValue.class);

    /**
     * Object two setting.
     */
    public static final CommandType<ConfigValue> objectSettingTwo =
        RequestFactory.newDefaultRequest(KeyNames.OBJECT_TWO);
}
