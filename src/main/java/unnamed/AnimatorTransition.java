package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * @description Hooks that a {@link Transition} calls with captured transition values
 */
public abstract class AnimatorTransition {
    /**
     * Abstract only; capturing, property names and animator creation are all defined by
     * subclasses.
     */
    public abstract void captureValues(TransitionValues values);

    public abstract String[] getTransitionProperties();

    public abstract long createAnimator(ViewGroup container, Transition wrapped, TransitionValues startValues, TransitionValues endValues);
}
