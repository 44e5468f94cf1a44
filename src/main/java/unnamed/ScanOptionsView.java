package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;

/**
 * View for choosing scan options and building a threat summary from them.
 */
public interface ScanOptionsView extends CompositeBridge {
    void setScanEnabled(boolean enabled);

    void resetOptions();

    HashSet<String> getSelectedItems();

    boolean isAnyOptionSelected();

    ThreatSummary createThreatSummary(@NonNull String source, LaunchType launchType);

    boolean canStart();
}
