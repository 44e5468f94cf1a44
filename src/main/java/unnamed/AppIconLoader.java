/*
 * Finds the icon drawable of an installed package. When asked, it first searches the package's own
 * resources from the highest available density down, then falls back to the package manager's
 * loadIcon. A package that is not found, or a missing resource, gives null instead of an
 * exception, so each step can fall back to the next. The package manager comes from the
 * application context.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.RequiresApi;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppIconLoader implements ComponentProvider4 {

    /**
     * Returns null when the package is not found or when loadIcon itself returns null. With
     * tryGettingIconFromPackage false, the density search is skipped.
     */
    public Drawable getAppIcon(String packageName, boolean tryGettingIconFromPackage) {
        ApplicationInfo applicationInfo = getApplicationInfo(packageName);
        Drawable drawable = null;
        if (applicationInfo != null) {
            if (tryGettingIconFromPackage) {
                drawable = loadDrawableFromPackage(packageName, applicationInfo.icon);
            }
            if (drawable == null) {
                drawable = applicationInfo.loadIcon(getPackageManager());
            }
        }
        return drawable;
    }

    public final ApplicationInfo getApplicationInfo(String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            return getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return applicationInfo;
        }
    }

    public final PackageManager getPackageManager() {
        return getApplicationContext().getPackageManager();
    }

    public final Resources getResourcesForPackage(String packageName) {
        Resources resources = null;
        try {
            return getPackageManager().getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return resources;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public final Drawable loadDrawableFromPackage(String packageName, int id) {
        return getDrawableForDensities(getResourcesForPackage(packageName), id);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public final Drawable getDrawableForDensities(Resources resources, int resId) {
        Drawable drawable = null;
        // A resId of 0 means no icon id was set, so the search is skipped. A null Resources comes
        // from a package that was not found.
        if (resources != null && resId > 0) {
            Iterator<Integer> it = getDensityList().iterator();
            while (it.hasNext()) {
                int next = it.next();
                try {
                    // A density with no matching resource throws NotFoundException, which is
                    // ignored so the next lower density is tried. The first non-null drawable
                    // wins.
                    drawable = resources.getDrawableForDensity(resId, next);
                } catch (Resources.NotFoundException unused) {
                }
                if (drawable != null) {
                    break;
                }
            }
        }
        return drawable;
    }

    /**
     * Densities come in descending order, for example XXXHIGH, XXHIGH, XHIGH, HIGH on API 18 and
     * above. Older APIs drop the constants they lack.
     */
    public final List<Integer> getDensityList() {
        return new LinkedList<Integer>() {
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    add(DisplayMetrics.DENSITY_XXXHIGH);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    add(DisplayMetrics.DENSITY_XXHIGH);
                }
                add(DisplayMetrics.DENSITY_XHIGH);
                add(DisplayMetrics.DENSITY_HIGH);
            }
        };
    }
}
