/*
 * Declares six typed Setting keys built through KeyRegistry factories: one with Integer output,
 * one with Boolean input, one with ScanResult3 output, and three without data.
 */
package unnamed;

public class PropertyKeys2 extends KeyRegistry {
    public static final Setting<ConfigValue, Integer> INTEGER_PROPERTY = createWithOutput("${367}", Integer.class);
    public static final Setting<Boolean, ConfigValue> BOOLEAN_PROPERTY = createWithInput("${368}", Boolean.class);
    public static final Setting<ConfigValue, ScanResult3> OBJECT_PROPERTY = createWithOutput("${369}", ScanResult3.class);
    public static final Setting<ConfigValue, ConfigValue> FIRST_PROPERTY = createWithoutData("${370}");
    public static final Setting<ConfigValue, ConfigValue> SECOND_PROPERTY = createWithoutData("${371}");
    public static final Setting<ConfigValue, ConfigValue> THIRD_PROPERTY = createWithoutData("${372}");

    /**
     * Plain-string copies of the key literals above, usable where a constant expression is needed;
     * each must stay equal to the literal of its Setting.
     */
    public interface KeyNames {
        public static final String BOOLEAN_KEY = "${368}";
        public static final String FIRST_KEY = "${370}";
        public static final String INTEGER_KEY = "${367}";
        public static final String OBJECT_KEY = "${369}";
        public static final String SECOND_KEY = "${371}";
        public static final String THIRD_KEY = "${372}";
    }
}
