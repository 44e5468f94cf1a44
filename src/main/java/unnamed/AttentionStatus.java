/*
 * Status levels for a feature, with two views of them. isUsable picks out the four states in which
 * the feature cannot be used, and toStatusType folds all twelve states into severities.
 */
package unnamed;

public enum AttentionStatus {
    WITHOUT_STATUS,
    NORMAL,
    INFORMATION,
    ATTENTION_REQUIRED,
    SECURITY_RISK,
    BACKGROUND_PROGRESS,
    BACKGROUND_PROGRESS_ATTENTION_REQUIRED,
    BACKGROUND_PROGRESS_SECURITY_RISK,
    TURNED_OFF,
    FORCED_PAUSE,
    DISABLED,
    PREMIUM_REQUIRED;

    public boolean isUsable() {
        return !(this == TURNED_OFF || this == FORCED_PAUSE ||
                this == DISABLED || this == PREMIUM_REQUIRED);
    }

    public ThreatSeverity toStatusType() {
        ThreatSeverity result;
        // Background-progress states map to their base severity, and FORCED_PAUSE counts as
        // attention required. WITHOUT_STATUS, TURNED_OFF, DISABLED and PREMIUM_REQUIRED fall
        // through to UNDEFINED.
        switch (this) {
            case NORMAL:
            case BACKGROUND_PROGRESS:
                result = ThreatSeverity.NORMAL;
                break;
            case INFORMATION:
                result = ThreatSeverity.INFORMATION;
                break;
            case ATTENTION_REQUIRED:
            case FORCED_PAUSE:
            case BACKGROUND_PROGRESS_ATTENTION_REQUIRED:
                result = ThreatSeverity.ATTENTION_REQUIRED;
                break;
            case SECURITY_RISK:
            case BACKGROUND_PROGRESS_SECURITY_RISK:
                result = ThreatSeverity.SECURITY_RISK;
                break;
            default:
                result = ThreatSeverity.UNDEFINED;
                break;
        }
        return result;
    }
}
