/*
 * Finds installed browser packages that yield a share target provider. loadCandidates takes the
 * package list from AppPackageHelper. filterCandidates drops excluded packages and asks the
 * resolvers in providers, in list order, keeping at most one enabled provider per package.
 * notifyAllProviders runs that search and calls unregister with a blank entry on each result.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class BrowserAppDetector {
    /**
     * Order matters: for each package, the first resolver that returns an enabled provider wins
     * and the later ones are not asked.
     */
    public static final List<ProviderResolver> providers = new LinkedList<ProviderResolver>() {
        {
            add(new AmazonBrowserProviderResolver());
            add(new SecondProviderResolver());
            add(new ThirdProviderResolver());
            add(new BrowserProviderResolver());
        }
    };

    public static void notifyAllProviders() {
        // One try covers the whole loop. An exception from loading or from any unregister call
        // therefore stops the remaining providers, and it is only logged.
        try {
            for (ShareTargetProvider shareTargetProvider : loadCandidates()) {
                shareTargetProvider.unregister(new LabeledUrlEntry("", "", 0L));
            }
        } catch (Exception e) {
            Logger3.error(BrowserAppDetector.class, "${1273}", e);
        }
    }

    public static List<ShareTargetProvider> loadCandidates() {
        return filterCandidates(ServiceLocator2.getModule(AppPackageHelper.class).getPackageInfoList());
    }

    public static List<ShareTargetProvider> filterCandidates(List<PackageInfoHolder> list) {
        List<ShareTargetProvider> linkedList = new LinkedList<>();
        for (PackageInfoHolder packageInfoHolder : list) {
            String packageName = packageInfoHolder.getPackageName();
            if (isAllowedPackage(packageName)) {
                for (ProviderResolver next : providers) {
                    ShareTargetProvider resolveProvider = next.resolveProvider(packageName, packageInfoHolder.getProcessName(), packageInfoHolder.getProviders());
                    if (resolveProvider != null && resolveProvider.isEnabled()) {
                        linkedList.add(resolveProvider);
                        break;
                    }
                }
            }
        }
        return linkedList;
    }

    // UC and Boat browser packages are excluded
    public static boolean isAllowedPackage(String packageName) {
        return (packageName.startsWith("com.uc.browser") || packageName.startsWith("com.UCMobile") || packageName.startsWith("com.boatbrowser") || packageName.startsWith("com.boatgo")) ? false : true;
    }
}
