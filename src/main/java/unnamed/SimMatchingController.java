package unnamed;

import java.util.List;

/**
 * SIM matching as the other modules see it (implemented by {@link SimIdentifierPresenter}): the
 * trusted SIMs and the SIM in the device. Changes of the list are answered with a DetectionResult
 * on SettingsDefinitions2.detectionResultSetting.
 */
public interface SimMatchingController extends BaseCallback {

    boolean isEnabled();

    boolean isSimReady();

    /**
     * The IMSI of the SIM in the device, null until it was read.
     */
    String getCurrentIdentifier();

    String getOperatorName();

    /**
     * Text explaining the SIM to trust, or null to keep the default one.
     */
    String getDescription();

    /**
     * Reads the SIM in the device again and checks it against the trusted list.
     */
    void checkCurrentSim();

    boolean isCurrentSimTrusted();

    int getTrustedSimCount();

    SimProfile getTrustedSim(int idx);

    List<SimProfile> getTrustedSims();

    /**
     * Trusts the SIM in the device under the given name.
     */
    void addTrustedSim(String name);

    void updateTrustedSim(SimProfile simProfile);

    void removeTrustedSim(SimProfile simProfile);
}
