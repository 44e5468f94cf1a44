package unnamed;

/**
 * Debug log of the activations (tag "activations"): the result of every activation way, as
 * ActivationListener writes it. The Google Play build's registrar (AppModuleInitializer) adds it
 * to its debug log plugins.
 */
public class ActivationPlugin extends DebugLogFile {
    @Override
    public String getTag() {
        return "activations";
    }
}
