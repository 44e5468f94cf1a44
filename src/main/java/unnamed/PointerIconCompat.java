/*
 * Wraps a platform PointerIcon in an Object-typed field. On API levels before N (24),
 * getSystemIcon returns a wrapper around null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

import androidx.annotation.RestrictTo;

public final class PointerIconCompat {
    public Object pointerIcon;

    public static PointerIconCompat getSystemIcon(Context context, int style) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new PointerIconCompat(PointerIcon.getSystemIcon(context, style)) : new PointerIconCompat(null);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public Object getPointerIcon() {
        return this.pointerIcon;
    }

    public PointerIconCompat(Object pointerIcon) {
        this.pointerIcon = pointerIcon;
    }
}
