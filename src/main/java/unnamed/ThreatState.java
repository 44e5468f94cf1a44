/*
 * Keeps a threat id, a label and an int of bit flags. Bits 2, 4 and 8 hold threats added or
 * removed through ThreatType. Bit 1 is set by setRooted and picks the virus variant, and bit 16 is
 * the marked flag. The ListEntry constructor restores state from the count, title and subtitle
 * that ActivationController writes.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ThreatState {

    public final String label;
    public final String id;
    public int flags;

    public ThreatState(String id, String label) {
        this.flags = 0;
        this.id = id;
        this.label = label;
    }

    public ThreatState(ListEntry item) {
        this.flags = item.getCount();
        this.id = item.getTitle();
        this.label = item.getSubtitle();
    }

    public void addThreat(ThreatType threatType) {
        // Types with no bit give 0 and leave the flags unchanged.
        int bit = threatToBit(threatType);
        if (bit != 0) {
            flags = bit | flags;
        }
    }

    public String getLabel() {
        return label;
    }

    public final int countThreatBits() {
        // Counts only bits 2, 4 and 8, so flags 29 (16+8+4+1) give 2.
        int result = 0;
        if ((flags & 8) == 8) {
            result++;
        }
        if ((flags & 2) == 2) {
            result++;
        }
        if ((flags & 4) == 4) {
            result++;
        }
        return result;
    }

    public int getFlags() {
        return flags;
    }

    @Nullable
    public ThreatType getThreat() {
        return bitToThreat(flags);
    }

    public final int threatToBit(ThreatType threatType) {
        int bit = 0;
        switch (threatType) {
            case ROOT:
                bit = 8;
                break;
            case VIRUS_CONTAMINATION_POTENTIAL:
            case VIRUS_CONTAMINATION_RISK:
                // Both virus types share bit 4, so after adding VIRUS_CONTAMINATION_RISK,
                // getThreat gives POTENTIAL unless bit 1 is also set.
                bit = 4;
                break;
            case UNSECURED_WIFI:
                bit = 2;
                break;
        }
        return bit;
    }

    @Nullable
    public final ThreatType bitToThreat(int flags) {
        ThreatType threatType = null;
        // Priority is virus, then unsecured wifi, then root. Flags 10 (8+2) give UNSECURED_WIFI,
        // flags 5 (4+1) give VIRUS_CONTAMINATION_RISK, and flags 0 or 16 give null.
        if ((flags & 4) == 4) {
            if ((flags & 1) == 1) {
                threatType = ThreatType.VIRUS_CONTAMINATION_RISK;
            } else {
                threatType = ThreatType.VIRUS_CONTAMINATION_POTENTIAL;
            }
        } else if ((flags & 2) == 2) {
            threatType = ThreatType.UNSECURED_WIFI;
        } else if ((flags & 8) == 8) {
            threatType = ThreatType.ROOT;
        }
        return threatType;
    }

    public String getId() {
        return id;
    }

    public boolean isMarked() {
        return (flags & 16) == 16;
    }

    public boolean hasThreats() {
        return countThreatBits() > 0;
    }

    public boolean hasMultipleThreats() {
        return countThreatBits() > 1;
    }

    public boolean isRooted() {
        return (flags & 1) == 1;
    }

    public void removeThreat(ThreatType threatType) {
        int bit = threatToBit(threatType);
        if (bit != 0) {
            // Removing either virus type clears bit 4 for both.
            flags &= ~bit;
        }
    }

    public void setMarked(boolean marked) {
        if (marked) {
            flags |= 16;
        } else {
            flags &= ~16;
        }
    }

    public void setRooted() {
        flags |= 1;
    }
}
