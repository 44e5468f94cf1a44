package unnamed;

import android.view.animation.Animation;

/**
 * Static handlers for the start and end callbacks; both do nothing.
 */
public final class AnimationCallbacks
{
    // default implementation, does nothing
    public static void onAnimationEnd(AnimationStartRepeatListener callback, Animation animation)
    {
    }

    // default implementation, does nothing
    public static void onAnimationStart(AnimationStartRepeatListener callback, Animation animation)
    {
    }
}
