package unnamed;

/**
 * Analytics message sent when a stronger detection (unwanted or unsafe apps, unsafe web content) is
 * turned on. Where it was turned on goes with it under "option".
 */
public class AdvancedSettingsPage implements NamedValue2 {

    public enum PromptType {
        ANTIVIRUS_ADVANCED_SETTINGS_PAGE,
        ANTIVIRUS_SCAN_PROMPT,
        ANTIPHISHING_BROWSER_PROMPT,
        ANTIPHISHING_MAIN_PAGE
    }

    @Override
    public String getText() {
        return "Advanced settings";
    }
}
