package unnamed;

/**
 * The number passed in is not kept, so only the name and ordinal identify a constant. Reordering
 * changes the ordinals.
 */
public enum ThreatType {
    VIRUS_CONTAMINATION_RISK(1),
    VIRUS_CONTAMINATION_POTENTIAL(2),
    UNSECURED_WIFI(3),
    ROOT(4);

    // The numeric value is accepted but not stored.
    ThreatType(int value) {}
}
