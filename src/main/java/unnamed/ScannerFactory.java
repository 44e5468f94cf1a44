/*
 * Converts a ListEntry into an ActivityLogItem by choosing a mapper from the protection category
 * of the entry's event type. Each call creates a new mapper instance, and categories without their
 * own case fall back to DefaultActivityLogMapper.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

public class ScannerFactory {
    @WorkerThread
    @NonNull
    public static ActivityLogItem scan(@NonNull ListEntry event) {
        return scannerFor(event.getType().getCategory()).convert(event);
    }

    @NonNull
    public static EventConverter<ListEntry, ActivityLogItem> scannerFor(@NonNull ProtectionCategory category) {
        switch (category) {
            case ANTITHEFT:
                return new AntiTheftActivityLogMapper();
            case ANTIVIRUS:
                return new ActivityLogMapper();
            case ANTISPAM:
                return new CallerNameResolver();
            case ANTIPHISHING:
                return new BrowserActivityLogMapper();
            case SECURITY_AUDIT:
                return new SecurityAuditActivityLogMapper();
            case CONNECTED_HOME:
                return new ConnectedHomeActivityLogMapper();
            case BANKING_PROTECTION:
                return new BankingActivityLogMapper();
            default:
                return new DefaultActivityLogMapper();
        }
    }
}
