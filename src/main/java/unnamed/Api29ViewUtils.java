/*
 * Overrides the view helpers of LegacyViewUtils with direct calls to the matching
 * android.view.View methods that exist from API level 29. Callers pass a view and its arguments
 * and get the platform behavior unchanged.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Callers must check the SDK level before picking this implementation, because every delegated
 * View method here exists only from API 29.
 */
@RequiresApi(29)
public class Api29ViewUtils
        extends LegacyViewUtils {
    public Api29ViewUtils() {
    }

    @Override
    public float getTransitionAlpha(@NonNull View view) {
        return view.getTransitionAlpha();
    }

    /**
     * A null matrix is passed unchanged to View.setAnimationMatrix.
     */
    @Override
    public void setAnimationMatrix(@NonNull View view, @Nullable Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    @Override
    public void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionAlpha(@NonNull View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setTransitionVisibility(@NonNull View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
