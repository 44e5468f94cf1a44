package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;

/**
 * Builds the view animations of the pages: slides and fades.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    /**
     * A slide by absolute pixel offsets from (fromX, fromY) to (toX, toY).
     */
    public static Animation createTranslation(float fromX, float toX, float fromY, float toY, long duration,
                                              @Nullable Interpolator interpolator,
                                              @Nullable Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * A change of opacity from fromAlpha to toAlpha (0 is transparent, 1 opaque).
     */
    public static Animation createFadeAnimation(float fromAlpha, float toAlpha, long duration,
                                                @Nullable Animation.AnimationListener listener) {
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        return animation;
    }
}
