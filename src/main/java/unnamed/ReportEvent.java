/*
 * Fixed set of analytics report events, each pairing a constant with the readable label it hands
 * out through the AnalyticsScreen contract. A caller picks a constant, and getLabel returns the
 * text written in that constant's declaration; for example, LOAD_SCANNER_FAILED yields "Load
 * scanner failed".
 */
package unnamed;

public enum ReportEvent implements AnalyticsScreen {
    /**
     * Labels are free text and are not derived from the constant names. For example,
     * MARKET_ACTIVATION_FISHY_RESULT reports as "Fishy result", so renaming a constant leaves what
     * is reported unchanged, while editing a label changes it.
     */
    CLEANUP_MODULES_PROCEEDED("Cleanup modules proceeded"), FAIL_WHILE_INIT_DETECTED("Initialization failed"),
    BREAKPAD_CRASH_OCCURRED("Breakpad crash occurred"),
    BREAKPAD_DAILY_CRASH_LIMIT_REACHED("Breakpad daily crash limit reached"), LOAD_SCANNER_FAILED("Load scanner failed"),
    UPDATE_FAILED_UNKNOWN_ERROR("Update failed error"), UPDATE_FAILED_CLEANUP_UPDATER_FILES("Update failed cleanup"),
    UPDATE_FAILED_UNAUTHORIZED("Update failed unauthorized"), MARKET_ACTIVATION_FISHY_RESULT("Fishy result"),
    MARKET_ACTIVATION_FAILED("Get purchased license failed"), MARKET_ACTIVATION_FAILURE_RATE("Purchase failure rate"),
    MARKET_CONSUME_TICKET_FAILED("Consuming ticket failed"), UNCONSUMED_TRANSACTION_FOUND("Found unconsumed transaction"),
    LOST_SEAT_ID_REPAIR("Lost SEAT_ID repair"), INVALID_EMAIL("Invalid email"),
    INVALID_EMAIL_REPAIR("Invalid email repair"), UPDATE_INVALID_CREDENTIALS("Update invalid credentials"),
    PERSEUS_ERROR("Perseus error"), FREE_LICENSE_PREMIUM_CODE_REMOVED("Free license removed PPC"),
    UPDATE_TIME("Update Time"), ACCESSIBILITY_STOPPED_WORKING("Accessibility stopped"), INVALID_LICENSE("Invalid license"),
    WEB_RESOLVING_FAILED("Web resolving failed"), TIME_LIMIT_REQUEST_FAILED("Change limit failed"),
    WIZARD_STEP_AUTO_SKIP("Wizard auto skip"), PROFILE_UPDATE_FAILED("Profile update failed"),
    PUSH_MESSAGE_DELAY("Push message delay"), INVALID_DAILY_REPORT("Invalid daily report"),
    INVALID_PROFILE("Invalid child profile"), SERVER_DATA_ISSUE("Server data issue"),
    ACTIVATION_FINISHED("Activation finished"), TOO_MANY_FILES_IN_APP_STORAGE("Many files in storage"),
    APP_STORAGE_SIZE_TOO_BIG("App storage size is too big"), ECP_ERROR("ECP Error"),
    ECP_NETWORK_ERROR("ECP Network Error"), CLEANUP_SIM_MATCHING_FILES("Cleanup sim matching files"),
    SCANNER_ISSUE("Scanner issue"), ECP_XML_PARSER_ERROR("ECP xml parser"), CHARON_METADATA_BUILDER(
            "Charon metadata builder"), APP_EXIT_INFO("APP_EXIT_INFO()"), MISSING_RESOURCE_DATA(
            "Missing resource data"), SIM_MATCHING_FAILED_TO_INSERT_SIM_CARD_IDENTIFIER(
            "Failed to INSERT SIM card identifier"), SIM_MATCHING_FAILED_TO_UPDATE_SIM_CARD_IDENTIFIER
            ("Failed to UPDATE SIM card identifier"), SIM_MATCHING_FAILED_TO_DELETE_SIM_CARD_IDENTIFIER(
            "Failed to DELETE SIM card identifier");


    /**
     * Public and final, so it can be read directly as well as through getLabel; it is fixed when
     * each constant is created.
     */
    public final String label;

    ReportEvent(String label) {
        this.label = label;
    }

    /**
     * Implements AnalyticsScreen by returning the stored label unchanged.
     */
    @Override
    public String getLabel() {
        return label;
    }
}
