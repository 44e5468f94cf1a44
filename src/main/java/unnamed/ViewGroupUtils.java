/*
 * Gives version-dependent access to three ViewGroup features. On API 29 and later,
 * getChildDrawingOrder and suppressLayout call the public methods directly. On older versions,
 * getChildDrawingOrder uses a hidden method found once by reflection and cached in static fields.
 * Between API 18 and 28, suppressLayout calls the method and remembers whether it is missing.
 * getOverlay chooses its wrapper at API 18.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewGroupUtils {
    public static boolean sSuppressLayoutAvailable = true;
    public static Method sChildDrawingOrderMethod;
    public static boolean sChildDrawingOrderMethodFetched;

    public static int getChildDrawingOrder(@NonNull ViewGroup viewGroup, int i) {
        if (Build.VERSION.SDK_INT >= 29) {
            return viewGroup.getChildDrawingOrder(i);
        }
        // The lookup happens once per process. The flag is set even when the lookup fails, so a
        // missing method is not searched for again and the cached method stays null.
        if (!sChildDrawingOrderMethodFetched) {
            try {
                Class cls = Integer.TYPE;
                Method declaredMethod = ViewGroup.class.getDeclaredMethod("getChildDrawingOrder", cls, cls);
                sChildDrawingOrderMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            sChildDrawingOrderMethodFetched = true;
        }
        Method method2 = sChildDrawingOrderMethod;
        if (method2 != null) {
            try {
                // The hidden method takes the child count and the index. A reflection failure
                // falls back to i, the unchanged drawing order.
                return ((Integer) method2.invoke(viewGroup, Integer.valueOf(viewGroup.getChildCount()), Integer.valueOf(i))).intValue();
            } catch (IllegalAccessException | InvocationTargetException e) {
                return i;
            }
        }
        return i;
    }

    public static GroupOverlay getOverlay(@NonNull ViewGroup viewGroup) {
        // API 18 and above uses the platform overlay wrapper, and lower versions use the legacy
        // one.
        return Build.VERSION.SDK_INT >= 18 ? new PlatformGroupOverlay(viewGroup) : LegacyGroupOverlay.create(viewGroup);
    }

    // Calls the hidden suppressLayout and stops trying once it turns out to be missing
    @SuppressLint({"NewApi"})
    @RequiresApi(18)
    public static void trySuppressLayout(@NonNull ViewGroup viewGroup, boolean suppress) {
        // Once the flag is false, later calls on this path do nothing.
        if (sSuppressLayoutAvailable) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                sSuppressLayoutAvailable = false;
            }
        }
    }

    public static void suppressLayout(@NonNull ViewGroup viewGroup, boolean suppress) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 29) {
            viewGroup.suppressLayout(suppress);
        } else if (sdk >= 18) {
            trySuppressLayout(viewGroup, suppress);
        } else {
            LegacyLayoutSuppressor.suppressLayout(viewGroup, suppress);
        }
    }
}
