/*
 * Callback given a view and its new left, top, right and bottom bounds.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface OnLayoutChangeListener {
    void onLayoutChanged(View view, int left, int top, int right, int bottom);
}
