package unnamed;

public class ActivationErrorsTracker extends DebugLogFile {

    @Override
    public String getLogName() {
        // Every instance reports this same fixed log name.
        return "activations_errors";
    }

    public interface ActivationErrorsListener {
    }
}
