package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of the safe launcher's app grid from the package names of the protected apps.
 */
public final class ApplicationItemFactory {

    /**
     * The protected apps form one group.
     */
    public static final int GROUP_PROTECTED_APPS = 0;

    private ApplicationItemFactory() {
    }

    /**
     * One {@link ApplicationItem} per installed package, labelled with the app's name; packages
     * that are no longer installed are left out, since the launcher could not start them.
     */
    public static List<GroupItem> create(Context context, List<String> packageNames) {
        List<GroupItem> items = new ArrayList<>();
        if (packageNames == null) {
            return items;
        }
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : packageNames) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                CharSequence label = packageManager.getApplicationLabel(info);
                items.add(new ApplicationItem(GROUP_PROTECTED_APPS, packageName, label != null ? label.toString() : packageName));
            } catch (PackageManager.NameNotFoundException e) {
                Logger3.debug(ApplicationItemFactory.class, "not installed: " + packageName);
            }
        }
        return items;
    }
}
