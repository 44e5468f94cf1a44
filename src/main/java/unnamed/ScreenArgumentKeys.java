/*
 * Holds typed request constants built with RequestFactory's helpers. Five are data requests, each
 * pairing a name from ArgumentNames with the class of its payload; one is a default request named
 * by a literal string. Three carry ExternalMediaInfo and are told apart only by name.
 */
package unnamed;

public class ScreenArgumentKeys extends RequestFactory {

    /**
     * Compile-time String constants, used as the request names below.
     */
    public interface ArgumentNames {

        String actionResultArgumentName = "${1668}";
        String activityResultArgumentName = "${1669}";
        String externalMediaInfoArgumentName = "${1670}";
        String externalMediaInfoAltArgumentName = "${1671}";
        String externalMediaInfoThirdArgumentName = "${1672}";
    }

    /**
     * Built during class initialisation in declaration order. The class token passed here fixes
     * the CommandType's type argument, so a read through this constant is typed as ActionResult.
     */
    public static final CommandType<ActionResult> actionResultArgument = newDataRequest(ArgumentNames.actionResultArgumentName, ActionResult.class);
    public static final CommandType<ExternalMediaInfo> externalMediaInfoArgument = newDataRequest(ArgumentNames.externalMediaInfoArgumentName, ExternalMediaInfo.class);
    public static final CommandType<ActivityResult2> activityResultArgument = newDataRequest(ArgumentNames.activityResultArgumentName, ActivityResult2.class);
    /**
     * Shares its payload type with externalMediaInfoArgument and externalMediaInfoThirdArgument,
     * so picking the wrong one of the three still type-checks.
     */
    public static final CommandType<ExternalMediaInfo> externalMediaInfoAltArgument = newDataRequest(ArgumentNames.externalMediaInfoAltArgumentName, ExternalMediaInfo.class);
    public static final CommandType<ExternalMediaInfo> externalMediaInfoThirdArgument = newDataRequest(ArgumentNames.externalMediaInfoThirdArgumentName, ExternalMediaInfo.class);
    // The anti-theft status (ProtectionStatusController) is recomputed on it; its anonymised name is not known.
    public static final CommandType<ConfigValue> screenArgument = newDefaultRequest("screenArgument");

}
