/*
 * Helpers for API 21 and later that manage a view's elevation. They load a state-list animator
 * named in the view's attributes, use the view bounds as its outline, or build an animator that
 * sets elevation by view state.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import com.google.android.material.internal.ThemeEnforcement;

@RequiresApi(21)
public class ViewElevationHelper {

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{
            android.R.attr.stateListAnimator
    };

    public static void loadStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);

        try {
            // Index 0 is the only requested attribute; without a value the view keeps its current
            // animator.
            if (a.hasValue(0)) {
                StateListAnimator animator = AnimatorInflater.loadStateListAnimator(context, a.getResourceId(0, 0));
                view.setStateListAnimator(animator);
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even when inflating the animator
            // throws.
            a.recycle();
        }
    }

    public static void applyBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void applyElevationStateAnimator(View view, float elevation) {
        int animationDuration = view.getResources().getInteger(ResourceIds.resourceId);
        StateListAnimator animator = new StateListAnimator();
        // State specs are matched in the order added, and the first match wins. An enabled view
        // with ATTR_PRIMARY and without ATTR_SECONDARY stays at 0, and other enabled views rise to
        // the given elevation.
        animator.addState(new int[]{android.R.attr.enabled, ElevationAttrs.ATTR_PRIMARY, -ElevationAttrs.ATTR_SECONDARY},
                ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F}).setDuration((long) animationDuration));
        animator.addState(new int[]{android.R.attr.enabled},
                ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration((long) animationDuration));
        // The empty spec matches any state, so a disabled view drops to 0 with no animation.
        animator.addState(new int[0],
                ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F}).setDuration(0L));
        view.setStateListAnimator(animator);
    }
}
