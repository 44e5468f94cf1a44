package unnamed;

public class ScanFacade extends ComponentBase {

    public void scanPath(String packageName) {
        getRouter(OnboardingTracker.class).onActionTracked(packageName);
    }

    public void cancelScan() {
        getRouter(OnboardingTracker.class).reportFirstAppVisit();
    }

    public void refreshScanState() {
        getRouter(OnboardingTracker.class).recordAppStart();
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.applicationLastVisitTime,
                getViewModel2(TimeProvider.class).getTime());
    }

    public void resetScanResults() {
        getRouter(OnboardingTracker.class).reportMenuVisited();
    }

    public void scanWithFilter(String scanType) {
        getRouter(OnboardingTracker.class).onPageVisited(scanType);
    }

    public void setScanLevel(int level) {
        getRouter(OnboardingTracker.class).onSettingChanged("Scan level ", (level == 1) ? "smart" : "in-depth");
    }

    public void setScanOption(String option, boolean enabled) {
        getRouter(OnboardingTracker.class).onBooleanSettingChanged(option, enabled);
    }
}
