package unnamed;

import android.view.animation.Animation;

/**
 * Слушатель анимации, заново объявляющий onAnimationStart() и onAnimationRepeat()
 */
public interface AnimationStartRepeatListener extends Animation.AnimationListener {
    /**
     * Redeclared only; implementers still owe all three AnimationListener methods, including
     * onAnimationEnd().
     */
    @Override
    public void onAnimationStart(Animation animation);
    @Override
    public void onAnimationRepeat (Animation animation);
}
