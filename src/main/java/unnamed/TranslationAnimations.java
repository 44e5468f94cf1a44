/*
 * Builds an animator that moves a view's translation from a start to an end value. It resumes from
 * a position saved on the start view's tag when an earlier run was cancelled. TranslationListener
 * writes that position back on cancel. On transition end and on pause it applies the translation
 * the view had before the call, and on resume it restores the in-flight values. The returned
 * animator is null when there is nothing to move.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;

import com.quanorix.ems2.tele2.R;

public class TranslationAnimations {

    @Nullable
    public static Animator createTranslationAnimator(@NonNull View view,
                                                     @NonNull TransitionValues startValues,
                                                     int left, int top,
                                                     float startX, float startY,
                                                     float endX, float endY,
                                                     @Nullable TimeInterpolator interpolator,
                                                     @NonNull Transition transition) {
        // The view's translation before this call. It is reapplied when the transition ends or
        // pauses, while the animation itself runs from startX to endX.
        float terminalX = view.getTranslationX();
        float terminalY = view.getTranslationY();
        int[] originalPosition = (int[]) startValues.view.getTag(R.id.transition_position);
        // A saved position overrides startX so motion restarts where it stopped. For example,
        // saved 80 with left 100 and pre-call translation 0 gives startX -20.
        if (originalPosition != null) {
            startX = originalPosition[0] - left + terminalX;
            startY = originalPosition[1] - top + terminalY;
        }
        // Position of the view at the start translation
        int startPosX = left + Math.round(startX - terminalX);
        int startPosY = top + Math.round(startY - terminalY);
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        // With nothing to move no animator is made; the view is left at startX, which equals endX.
        if (startX == endX && startY == endY) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY));
        TranslationListener listener = new TranslationListener(view,
                startValues.view, startPosX, startPosY, terminalX, terminalY);
        // One listener is added to both the transition and the animator, so it gets the transition
        // end plus animation cancel, pause and resume.
        transition.addListener(listener);
        animator.addListener(listener);
        animator.addPauseListener(listener);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static class TranslationListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
        public final View view;
        public final View targetView;
        /**
         * Start position minus rounded start translation, roughly left minus the pre-call
         * translation, so adding the current translation gives the view's position.
         */
        public final int startOffsetX;
        public final int startOffsetY;
        public final float endTranslationX;
        public final float endTranslationY;


        /**
         * Taken from the target's tag and reused by onAnimationCancel for the next save.
         */
        public int[] savedOffsets;
        public float pausedTranslationX;
        public float pausedTranslationY;

        public TranslationListener(View view,
                                   View targetView,
                                   int startX,
                                   int startY,
                                   float endX,
                                   float endY) {
            this.view = view;
            this.targetView = targetView;
            startOffsetX = startX - Math.round(view.getTranslationX());
            startOffsetY = startY - Math.round(view.getTranslationY());
            endTranslationX = endX;
            endTranslationY = endY;
            savedOffsets = (int[]) targetView.getTag(R.id.transition_position);
            if (savedOffsets != null) {
                // Clearing the tag consumes the saved position, so it seeds only one new animator.
                targetView.setTag(R.id.transition_position, null);
            }
        }

        @Override
        public void onTransitionStart(@NonNull Transition transition) {

        }

        @Override
        public void onTransitionCancel(@NonNull Transition transition) {

        }

        @Override
        public void onTransitionPause(@NonNull Transition transition) {

        }

        @Override
        public void onTransitionResume(@NonNull Transition transition) {

        }

        @Override
        public void onTransitionEnd(@NonNull Transition transition) {
            // These put the view back to its pre-transition translation before the listener is
            // removed.
            view.setTranslationX(endTranslationX);
            view.setTranslationY(endTranslationY);
            transition.removeListener(this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (savedOffsets == null) {
                savedOffsets = new int[2];
            }
            // Records where the view now stands for the next animator on this target. For example,
            // offset 100 with translation -20 stores 80.
            savedOffsets[0] = Math.round(startOffsetX + view.getTranslationX());
            savedOffsets[1] = Math.round(startOffsetY + view.getTranslationY());
            targetView.setTag(R.id.transition_position, savedOffsets);
        }

        @Override
        public void onAnimationPause(Animator animator) {
            // While paused the view shows its pre-call translation; the in-flight values are kept
            // for onAnimationResume.
            pausedTranslationX = view.getTranslationX();
            pausedTranslationY = view.getTranslationY();
            view.setTranslationX(endTranslationX);
            view.setTranslationY(endTranslationY);
        }

        @Override
        public void onAnimationResume(Animator animator) {
            view.setTranslationX(pausedTranslationX);
            view.setTranslationY(pausedTranslationY);
        }
    }
}
