/*
 * Debug log file tagged "activations_errors"; the nested listener interface declares no methods.
 */
package unnamed;

public class ActivationErrorsTracker extends DebugLogFile {

    @Override
    public String getTag() {
        return "activations_errors";
    }

    public interface ActivationErrorsListener {
    }
}
