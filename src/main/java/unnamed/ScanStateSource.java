/*
 * A scanner's label, summary, running and enabled state and last update time, with a way to apply
 * a config entry.
 */
package unnamed;

public interface ScanStateSource extends BaseCallback {

    String getLabel();

    String getSummaryText();

    boolean isRunning();

    long getLastUpdate();

    boolean isSupported(FlagType scannerType);

    boolean isEnabledState();

    void applyConfig(ConfigEntry2 config);
}
