/*
 * Background task that fetches the package info list from AppPackageHelper, stores it in the
 * UrlList passed as the argument, and reports that same UrlList as the result.
 */
package unnamed;

import java.util.List;

public class TaskListAction extends BackgroundTask implements ScanCallbacks {
    public final List<PackageInfoHolder> getActiveTasks() {
        return ServiceLocator2.getModule(AppPackageHelper.class).getPackageInfoList();
    }

    @Override
    public void runInBackground(Object argument) {
        UrlList urlList = (UrlList) argument;
        urlList.setUrls(getActiveTasks());
        updateResult(urlList);
    }
}
