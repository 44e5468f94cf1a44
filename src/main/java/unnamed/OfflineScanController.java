package unnamed;

/**
 * The licence manager of the debug offline mode (LicenseController.enableOfflineMode): a licence
 * manager of its own over the settings it is given, registered in place of the original one,
 * which it keeps so that disableOfflineMode can register it again. It reads the same licence file
 * and applies the same licence checks as the manager it replaces.
 */
public class OfflineScanController extends PremiumStateManager {

    private final ScanController2 original;

    public OfflineScanController(LicenseInfo2 settings, ScanController2 original) {
        super(settings);
        this.original = original;
    }

    /**
     * The licence manager this one replaced.
     */
    public ScanController2 unwrap() {
        return original;
    }
}
