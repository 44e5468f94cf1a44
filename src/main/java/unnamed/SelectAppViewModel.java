package unnamed;

import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The installed apps the sample submission offers to send (SelectAppPage), filtered by app type and
 * sorted by install time. The list is built off the main thread on every filter change.
 */
public class SelectAppViewModel extends ComponentBase {

    public final MutableLiveValue<List<AppPackage>> apps = new MutableLiveValue<>();
    public final ExecutorService loader = Executors.newSingleThreadExecutor();

    public LiveData<List<AppPackage>> getApps() {
        return apps;
    }

    public void applyFilter(AppTypeFilterResult filter, SortOrder2 order) {
        loader.execute(() -> apps.postValue(loadApps(filter, order)));
    }

    public final List<AppPackage> loadApps(AppTypeFilterResult filter, SortOrder2 order) {
        PackageManager manager = getApplicationContext().getPackageManager();
        Map<AppPackage, Long> installTimes = new IdentityHashMap<>();
        List<AppPackage> result = new ArrayList<>();
        for (AppPackage app : ServiceLocator2.getModule(AppPackageHelper.class).getAllPackages(false)) {
            if (filter.accepts(app)) {
                result.add(app);
                installTimes.put(app, getInstallTime(manager, app.getKey()));
            }
        }
        // NEWEST first by default; OLDEST turns the order round.
        Collections.sort(result, (lhs, rhs) -> Long.compare(installTimes.get(rhs), installTimes.get(lhs)));
        if (order == SortOrder2.OLDEST) {
            Collections.reverse(result);
        }
        return result;
    }

    public static long getInstallTime(PackageManager manager, String packageName) {
        try {
            return manager.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public void onCleared() {
        loader.shutdownNow();
        super.onCleared();
    }
}
