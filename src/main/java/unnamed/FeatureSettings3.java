/*
 * Declares static request handles built by RequestFactory from placeholder keys, and
 * FeatureSettingKeys repeats the same keys as plain strings. Data requests carry a payload class,
 * and default requests carry none. Legacy requests are Boolean sources, all with a FALSE default
 * except source407. Handles with inline initializers are created first, in declaration order; the
 * rest follow in the order of the static block.
 */
package unnamed;

public class FeatureSettings3 extends PreferenceKeys2 {
    /**
     * Created before the static block runs, like command392 and booleanFlag.
     */
    public static final CommandType<String> command391 = RequestFactory.newDataRequest("${391}", String.class);

    public static final CommandType<String> command392 = RequestFactory.newDataRequest("${392}", String.class);

    /**
     * A blank final, assigned in the static block with a FALSE default like source398.
     */
    public static final ItemSource3<Boolean> source394;

    /**
     * Whether unresolved threats are left (ThreatResolutionPresenter publishes it with each threat
     * list, ScanManager clears it when a scan starts). No key of this holder is shown to carry it,
     * so it has its own name (source394, unread, may be the same key).
     */
    public static final ItemSource3<Boolean> booleanFlag =
            RequestFactory.newLegacyRequestWithDefault("booleanFlag", Boolean.class, Boolean.FALSE);

    public static final CommandType<ConfigValue> command396;

    public static final CommandType<ScanReport> command397;

    public static final ItemSource3<Boolean> source398;

    public static final CommandType<String> command399;

    public static final CommandType<TextValue> command400;

    public static final CommandType<FrameRequest> command401;

    public static final CommandType<ScanResult3> command402;

    public static final CommandType<ConfigValue> command403;

    public static final CommandType<ConfigValue> command404;

    public static final CommandType<RecordItem> command405;

    public static final CommandType<ConfigValue> command395;

    public static final ItemSource3<Boolean> source407;

    /**
     * A Boolean data request, separate from the Boolean legacy sources.
     */
    public static final CommandType<Boolean> command408;

    public static final CommandType<ScanReport> command409;

    public static final CommandType<ConfigValue> command410;

    public static final CommandType<RecordItem> command411;

    public static final CommandType<ScanResult3> command412;

    public static final CommandType<ConfigValue> command413;

    public static final CommandType<ConfigValue> command414;

    public static final CommandType<ConfigValue> command415;

    public static final CommandType<RecordItem> command416;

    /**
     * Declared and assigned last, after command416.
     */
    public static final CommandType<RecordItem> command406;

    static {
        source394 = RequestFactory.newLegacyRequestWithDefault("${394}", Boolean.class, Boolean.FALSE);
        // newDefaultRequest entries are typed ConfigValue and carry no payload class.
        command396 = RequestFactory.newDefaultRequest("${396}");
        command397 = RequestFactory.newDataRequest("${397}", ScanReport.class);
        source398 = RequestFactory.newLegacyRequestWithDefault("${398}", Boolean.class, Boolean.FALSE);
        command399 = RequestFactory.newDataRequest("${399}", String.class);
        command400 = RequestFactory.newDataRequest("${400}", TextValue.class);
        command401 = RequestFactory.newDataRequest("${401}", FrameRequest.class);
        command402 = RequestFactory.newDataRequest("${402}", ScanResult3.class);
        command403 = RequestFactory.newDefaultRequest("${403}");
        command404 = RequestFactory.newDefaultRequest("${404}");
        command405 = RequestFactory.newDataRequest("${405}", RecordItem.class);
        command395 = RequestFactory.newDefaultRequest("${395}");
        // Built without a default value, unlike the other legacy Boolean sources here.
        source407 = RequestFactory.newLegacyRequest("${407}", Boolean.class);
        command408 = RequestFactory.newDataRequest("${408}", Boolean.class);
        command409 = RequestFactory.newDataRequest("${409}", ScanReport.class);
        command410 = RequestFactory.newDefaultRequest("${410}");
        command411 = RequestFactory.newDataRequest("${411}", RecordItem.class);
        command412 = RequestFactory.newDataRequest("${412}", ScanResult3.class);
        command413 = RequestFactory.newDefaultRequest("${413}");
        command414 = RequestFactory.newDefaultRequest("${414}");
        command415 = RequestFactory.newDefaultRequest("${415}");
        command416 = RequestFactory.newDataRequest("${416}", RecordItem.class);
        command406 = RequestFactory.newDataRequest("${406}", RecordItem.class);
    }

    /**
     * Repeats the handle keys as compile-time constants, usable where a constant expression is
     * needed, such as annotation attributes.
     */
    public interface FeatureSettingKeys extends PreferenceKeys2.EventNames {
        String key399 = "${399}";

        String key400 = "${400}";

        String key401 = "${401}";

        String key402 = "${402}";

        String key403 = "${403}";

        String key404 = "${404}";

        String key405 = "${405}";

        String key406 = "${406}";

        String key407 = "${407}";

        String key408 = "${408}";

        String key409 = "${409}";

        String key410 = "${410}";

        String key411 = "${411}";

        String key412 = "${412}";

        String key413 = "${413}";

        String key414 = "${414}";

        String key415 = "${415}";

        String key416 = "${416}";

        String key391 = "${391}";

        String key392 = "${392}";

        /**
         * No handle in this class is built from this key.
         */
        String key393 = "${393}";

        String key394 = "${394}";

        String key395 = "${395}";

        String key396 = "${396}";

        String key397 = "${397}";

        String key398 = "${398}";
    }
}
