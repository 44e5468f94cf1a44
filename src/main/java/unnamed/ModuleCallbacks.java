package unnamed;

/**
 * Reports on the web protection (anti-phishing browser) module: whether it is on and whether its
 * browser prompt is turned off.
 */
public class ModuleCallbacks extends BaseComponent {
    @Override
    public void handle(EventParamsBuilder eventParamsBuilder) {
        eventParamsBuilder.setEventName("ANTIPHISHING");
        eventParamsBuilder.addBoolParam("Feature", PromptSettings.moduleEnabled);
        eventParamsBuilder.setEnabled(getViewModel2(PropertyStoreAdapter.class).get(PromptSettings.moduleEnabled));
        eventParamsBuilder.addBoolParam("Browser prompt disabled", PromptSettings.promptDisabled);
    }
}
