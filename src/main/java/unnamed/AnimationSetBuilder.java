package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.RestrictTo;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;

/**
 * Runs a set of view animators with a shared duration, interpolator and listener.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class AnimationSetBuilder {

  /**
   * Animators are started in insertion order.
   */
  public final ArrayList<ViewPropertyAnimatorCompat> animators =
      new ArrayList<ViewPropertyAnimatorCompat>();

  // A negative duration leaves the animators' own duration unchanged
  public long duration = -1;
  public Interpolator interpolator;
  public ViewPropertyAnimatorListener listener;
  public boolean started;

  /**
   * Turns per-animator callbacks into a single start and a single end for the whole set. The
   * external listener receives null instead of a view.
   */
  public final ViewPropertyAnimatorListenerAdapter listenerAdapter = new ViewPropertyAnimatorListenerAdapter() {

    public int endCount = 0;
    public boolean startNotified = false;

    @Override
    public void onAnimationStart(View view) {
      if (startNotified) {
        return;
      }
      startNotified = true;
      if (listener != null) {
        listener.onAnimationStart(null);
      }
    }

    @Override
    public void onAnimationEnd(View view) {
      // The end is reported only after every animator has ended, for example the third end of
      // three. The counters then reset so the set can run again.
      if (++endCount == animators.size()) {
        if (listener != null) {
          listener.onAnimationEnd(null);
        }
        resetState();
      }
    }

    //Helper to reset state for view animators
    public void resetState() {
      endCount = 0;
      startNotified = false;
      reset();
    }
  };

  /**
   * Cancels all animators if they were started.
   */
  public void start() {
    if (!started) {
      return;
    }
    for (ViewPropertyAnimatorCompat animator : animators) {
      animator.cancel();
    }
    started = false;
  }

  /**
   * Reset animation state after all animators finished. Called internally.
   */
  public void reset() {
    started = false;
  }

  /**
   * Add animation to play currently.
   */
  public AnimationSetBuilder add(ViewPropertyAnimatorCompat animator) {
    if (!started) {
      animators.add(animator);
    }
    return this;
  }

  /**
   * Add animation to play after specific animation is finished. Calculates delay depending on
   * animation length.
   * @param delegate first animation which will be started immediately.
   * @param animator animation delayed until delegate is finished.
   */
  public AnimationSetBuilder playAfter(ViewPropertyAnimatorCompat delegate,
      ViewPropertyAnimatorCompat animator) {
    // Unlike add, this does not check started.
    animators.add(delegate);

    // The delay is the delegate's duration at the time of this call. A duration set later through
    // setDuration changes the delegate but not this delay, so with a 300 ms delegate the animator
    // starts 300 ms after start.
    animator.setStartDelay(delegate.getDuration());
    animators.add(animator);

    return this;
  }

  /**
   * Set duration which will be applied for all animators.
   */
  public AnimationSetBuilder setDuration(long duration) {
    if (!started) {
      this.duration = duration;
    }
    return this;
  }

  /**
   * Set interpolator which will be applied for all animators.
   */
  public AnimationSetBuilder setInterpolator(Interpolator interpolator) {
    if (!started) {
      this.interpolator = interpolator;
    }
    return this;
  }

  /**
   * Set listener, notified when the first animator starts and when all animators have ended.
   */
  public AnimationSetBuilder setListener(ViewPropertyAnimatorListener listener) {
    if (!started) {
      this.listener = listener;
    }
    return this;
  }

  /**
   * Start animations using all the listeners and parameters set before.
   */
  public void startAnimators() {
    if (started) {
      return;
    }

    for (ViewPropertyAnimatorCompat animator : animators) {
      // Setters are ignored while started, so these values are fixed until the set finishes.
      if (duration >= 0) {
        animator.setDuration(duration);
      }
      if (interpolator != null) {
        animator.setInterpolator(interpolator);
      }
      if (listener != null) {
        // The adapter is attached only when a listener exists, so without one no end counting
        // happens.
        animator.setListener(listenerAdapter);
      }
      animator.start();
    }

    started = true;
  }
}
