/*
 * Sends a license analytics snapshot after each finished task, but only when the feature flag is
 * on and the stored due time has passed. The snapshot always has the install age in days and the
 * subscription type. When isPremiumExpired is true, it adds license details, with subscription
 * period or days to expiry depending on the subscription flag. Sending stores a new due time seven
 * days ahead, which limits snapshots to about one a week.
 */
package unnamed;

import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration of license snapshot.
 */
public class LicenseSnapshotReporter extends AbstractFeatureHandler implements BaseCallback {

    @Override
    public void onTaskFinished() {
        super.onTaskFinished();
        sendSnapshotIfDue();
    }

    public final AnalyticsTracker getLicenseManager() {
        return getComponent(AnalyticsTracker.class);
    }

    public TimeProvider getClock() {
        return getComponent(TimeProvider.class);
    }

    public int daysBetween(long firstDate, long secondDate) {
        // Integer division truncates toward zero; for example 36 hours gives 1 and minus 36 hours
        // gives -1.
        return (int) ((secondDate - firstDate) / DateUtils.DAY_IN_MILLIS);
    }

    public List<EventParam> buildLicenseSnapshot() {
        List<EventParam> snapshot = new ArrayList<>();

        long installTime = getStorage().get(AppSettings2.installDate);
        Integer installedInDays = daysBetween(installTime, getClock().now());
        snapshot.add(new EventParam("installedInDays", installedInDays));

        String type = StatusTexts.getSubscriptionType();
        snapshot.add(new EventParam("type", type));

        // Every field below is added only in this case.
        if (getLicense().isPremiumExpired()) {
            boolean subscription = getLicense().getCurrentLicense().isSelected();
            snapshot.add(new EventParam("subscription", subscription));

            boolean original = !getLicense().getLicenseInfo().isScanning();
            snapshot.add(new EventParam("original", original));

            snapshot.add(new EventParam("licenseHash", CipherUtil.md5Hex(getLicense().getCurrentLicense().getSubtitle())));

            // originalCode is sent only when original is false.
            if (!original) {
                long originalCode = getLicense().getLicenseInfo().getDefaultRule().getEndTime();
                snapshot.add(new EventParam("originalCode", originalCode));
            }

            snapshot.add(new EventParam("nfr", getLicense().getCurrentLicense().isLocked()));

            if (subscription) {
                snapshot.add(new EventParam("subscriptionPeriod", StatusTexts.getBillingPeriod()));

            } else {
                // Counts days from now to the license start time, so a start time already past
                // gives a negative number.
                Integer expiresInDays = daysBetween(getClock().now(), getLicense().getCurrentLicense().getStartTime());
                snapshot.add(new EventParam("expiresInDays", expiresInDays));
            }
        }

        return snapshot;
    }

    public final LicenseState2 getLicense() {
        return getComponent(LicenseState2.class);
    }

    public PropertyStoreAdapter getStorage() {
        return getComponent(PropertyStoreAdapter.class);
    }

    public void sendLicenseSnapshot(List<EventParam> snapshot) {
        getLicenseManager().trackEventWithItems(AnalyticsEvent2.LICENSE_SNAPSHOT, snapshot);

        // The key is given the next due time rather than the send time; for example, now = 0
        // stores 604,800,000 ms.
        long nextSnapshotTime = getClock().now() + (7 * DateUtils.DAY_IN_MILLIS);
        getStorage().put(ReportKeys.LAST_SNAPSHOT_TIME, nextSnapshotTime);
    }

    public final void sendSnapshotIfDue() {
        long nextSnapshotTime = getStorage().get(ReportKeys.LAST_SNAPSHOT_TIME);
        // The check is strict, so nothing is sent at exactly the due time; the flag must be on as
        // well.
        if (isEnabledByFlag() && (nextSnapshotTime < getClock().now())) {
            sendLicenseSnapshot(buildLicenseSnapshot());
        }
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return LicenseSnapshotReporter.class;
    }

}
