/*
 * Builds a ScanContext for a scan trigger, choosing location request tags and allowed data sources
 * per trigger. Triggers without a case are logged and get a bare context holding only the trigger.
 */
package unnamed;

public class ProfileFactory {
    public static ScanContext createProfile(ScanTrigger scanTrigger) {
        ScanContext context = new ScanContext(scanTrigger);
        // As with any enum switch, a null trigger throws NullPointerException here.
        switch (scanTrigger) {
            case SUSPICIOUS_ACTIVITY:
                // SuspiciousActivityLog is built without the trigger, gets both the HIGH_ACCURACY
                // and LOW_POWER tags, and is the only case that calls setEnabled(true).
                context = new SuspiciousActivityLog();
                context.addTags(LocationRequestParams.HIGH_ACCURACY, LocationRequestParams.LOW_POWER);
                context.addWhitelisted(DataSourceType.CAMERA, DataSourceType.LOCATION, DataSourceType.NETWORK_SNAPSHOT);
                context.setEnabled(true);
                break;
            case ON_DEMAND:
            case TRACKING:
                ScanContext trackingContext = new ScanContext(scanTrigger);
                trackingContext.addTags(LocationRequestParams.HIGH_ACCURACY);
                trackingContext.addWhitelisted(DataSourceType.CAMERA, DataSourceType.LOCATION, DataSourceType.NETWORK_SNAPSHOT);
                context = trackingContext;
                break;
            case LAST_SIGNAL_FLARE:
                ScanContext flareContext = new ScanContext(scanTrigger);
                flareContext.addTags(LocationRequestParams.LOW_POWER);
                flareContext.addWhitelisted(DataSourceType.LAST_FLARE_LOCATION);
                context = flareContext;
                break;
            case ON_DEMAND_TEST:
                ScanContext testContext = new ScanContext(scanTrigger);
                // The test trigger requests PASSIVE location only, with the same three sources as
                // the on-demand and tracking cases.
                testContext.addTags(LocationRequestParams.PASSIVE);
                testContext.addWhitelisted(DataSourceType.CAMERA, DataSourceType.LOCATION, DataSourceType.NETWORK_SNAPSHOT);
                context = testContext;
                break;
            default:
                Logger3.error(ProfileFactory.class, "${921}");
                break;
        }
        return context;
    }
}
