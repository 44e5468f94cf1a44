/*
 * Turns app, browser, referral and license events received through @Handler methods into ListEntry
 * records of a LogEventType and hands each to the EventForwarder2 view model. Browser installs
 * take two steps: onReferralCodeReceived remembers a package in pendingBrowserPackage when
 * AppPackageHelper reports it as a view handler, and a later onBrowsersReceived list containing
 * that package produces the BROWSER_INSTALLED entry and clears it. License changes are compared
 * against a stored setting so that only real transitions are logged.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class AppEventHandler extends AbstractFeatureHandler {

    /**
     * Package waiting to show up in a browser list; blank means nothing is pending. Set by
     * onReferralCodeReceived and cleared once matched.
     */
    public String pendingBrowserPackage;

    @Handler(declaredIn = FeatureSettings3.class, key = "${1581}")
    private void onAppUpdated() {
        EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
        ListEntry entry = new ListEntry(LogEventType.APP_UPDATED);
        entry.setTitle(AppInfo.getPackageOverride());
        forwarder.handleEvent(entry);
    }

    @Override
    public void onPrepare() {
        getController(ItemListViewModel.class).loadLatest();
    }

    public final LicenseState2 getLicenseInfo() {
        return getViewModel2(LicenseState2.class);
    }

    @Handler(declaredIn = BrowserEvent.class, key = "${216}")
    public void onBrowsersReceived(List<BrowserInfo> browsers) {
        // With no pending package there is nothing to match, so the browser list is ignored.
        if (StringUtils2.isBlank(pendingBrowserPackage)) {
            return;
        }
        for (BrowserInfo browser : browsers) {
            if (pendingBrowserPackage.equals(browser.getPackageName())) {
                EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
                ListEntry entry = new ListEntry(LogEventType.BROWSER_INSTALLED);
                entry.setTitle(browser.getTitle());
                // The count encodes the enabled state: 0 when the browser is enabled, 1 when it is
                // disabled.
                entry.setCount(browser.isEnabled() ? 0 : 1);
                forwarder.handleEvent(entry);

                // Clearing the pending package makes the install log once, and the return stops at
                // the first match.
                pendingBrowserPackage = "";
                return;
            }
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1519}")
    public void onReferralCodeReceived(AppPackage appInfo) {
        if (getController(AppPackageHelper.class).isViewHandlerPackage(appInfo.getPackageName())) {
            pendingBrowserPackage = appInfo.getPackageName();
        }
    }

    @Handler(declaredIn = FeatureGroup.class, key = "${568}")
    public void onReferralCodeApplied(int scenario) {
        EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
        ListEntry entry = new ListEntry(LogEventType.YOUR_REFERRAL_CODE_APPLIED);
        // The scenario number is passed through unchanged as the entry count.
        entry.setCount(scenario);
        forwarder.handleEvent(entry);
    }


    @Handler(declaredIn = FeatureSettings3.class, key = "${1477}")
    public void onLicenseStateChanged() {
        LicenseState2 licenseInfo = getLicenseInfo();
        int newLicenseState;

        // Maps the license to a code: 1 for own storage (checked first, so it wins over premium),
        // 2 for active premium, 3 for inactive premium, 0 otherwise.
        if (licenseInfo.hasOwnStorage()) {
            newLicenseState = 1;
        } else if (licenseInfo.isPremiumLicense()) {
            if (licenseInfo.isPremiumActive()) {
                newLicenseState = 2;
            } else {
                newLicenseState = 3;
            }
        } else {
            newLicenseState = 0;
        }

        int savedLicenseState = getSettings().get(AppSettings.activityLogCurrentLicense);
        // Logs and persists only on a change; e.g. saved 2 and new 3 logs LICENSE_CHANGED with
        // count 3 and stores 3, so a repeat call that again computes 3 logs nothing.
        if (newLicenseState != savedLicenseState) {
            EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
            ListEntry entry = new ListEntry(LogEventType.LICENSE_CHANGED);
            entry.setCount(newLicenseState);
            forwarder.handleEvent(entry);
            getSettings().put(AppSettings.activityLogCurrentLicense, newLicenseState);
        }
    }
}
