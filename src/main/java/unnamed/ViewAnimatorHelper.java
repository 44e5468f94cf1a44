/*
 * Forwards animation calls to a view's ViewPropertyAnimator through a weak reference, so each call
 * becomes a no-op once the view is gone and the helper holds no strong reference to it. Builder
 * methods return this for chaining. Listeners are adapted to ViewLifecycleListener, with cancel
 * mapped to onAttach, end to onDetach and start to onRefresh. Below JELLY_BEAN the caller's
 * listener is kept in a view tag and AnimationListenerBridge is installed instead, running the
 * one-shot start and end actions and restoring a saved layer type around the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public final class ViewAnimatorHelper {
    /**
     * Each of these runs at most once: the bridge clears the field before running it.
     */
    public Runnable startAction = null;
    public Runnable endAction = null;
    /**
     * -1 means no layer type is saved; any larger value is restored by the bridge when the
     * animation ends.
     */
    public int layerType = -1;
    public WeakReference<View> viewRef;

    public ViewAnimatorHelper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public ViewAnimatorHelper alpha(float alpha) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }

        return this;
    }

    public void cancel() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }

    }

    public long getDuration() {
        View view = this.viewRef.get();
        // Reports 0 once the view is gone, not the animator's last duration.
        return view != null ? view.animate().getDuration() : 0L;
    }


    public ViewAnimatorHelper setDuration(long value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(value);
        }

        return this;
    }

    public ViewAnimatorHelper setInterpolator(Interpolator value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(value);
        }

        return this;
    }

    public ViewAnimatorHelper setListener(ViewLifecycleListener listener) {
        View view = this.viewRef.get();
        if (view != null) {
            // From JELLY_BEAN on the listener goes straight onto the animator; older versions
            // store it under a fixed tag key and route callbacks through the bridge, which reads
            // it back from that tag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.applyListener(view, listener);
            } else {
                view.setTag(2113929216, listener);
                this.applyListener(view, new AnimationListenerBridge(this));
            }
        }

        return this;
    }

    public final void applyListener(View view, ViewLifecycleListener listener) {
        // A null listener clears any listener previously set on the animator.
        if (listener != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAttach(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onDetach(view);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onRefresh(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }

    }

    public ViewAnimatorHelper setStartDelay(long value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(value);
        }

        return this;
    }

    public ViewAnimatorHelper setUpdateListener(ViewAction listener) {
        View view = this.viewRef.get();
        // Below KITKAT the call is ignored, and a null listener clears the update listener; each
        // update passes the view, not the animator, to apply.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ValueAnimator.AnimatorUpdateListener wrapped = listener != null ? new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    listener.apply(view);
                }
            } : null;
            view.animate().setUpdateListener(wrapped);
        }

        return this;
    }

    public void start() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().start();
        }

    }

    public ViewAnimatorHelper translationY(float value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }

        return this;
    }

    public static class AnimationListenerBridge implements ViewLifecycleListener {
        public boolean started;
        public ViewAnimatorHelper animator;

        public AnimationListenerBridge(ViewAnimatorHelper animator) {
            this.animator = animator;
        }

        @Override
        public void onAttach(View view) {
            Object listenerTag = view.getTag(2113929216);
            ViewLifecycleListener listener = listenerTag instanceof ViewLifecycleListener ? (ViewLifecycleListener)listenerTag : null;
            if (listener != null) {
                listener.onAttach(view);
            }

        }

        @Override
        public void onDetach(View view) {
            // The saved type is restored once and reset to -1, so a later end does not restore it
            // again.
            if (this.animator.layerType > -1) {
                view.setLayerType(this.animator.layerType, null);
                this.animator.layerType = -1;
            }

            // started is reset by onRefresh and set at the end of this block, so below JELLY_BEAN
            // end handling runs once per animation start even if the end callback repeats.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN || !this.started) {
                if (this.animator.endAction != null) {
                    Runnable endAction = this.animator.endAction;
                    // Cleared before running, so a repeated end cannot run it twice.
                    this.animator.endAction = null;
                    endAction.run();
                }

                Object listenerTag = view.getTag(2113929216);
                ViewLifecycleListener listener = listenerTag instanceof ViewLifecycleListener ? (ViewLifecycleListener)listenerTag : null;
                if (listener != null) {
                    listener.onDetach(view);
                }

                this.started = true;
            }

        }

        @Override
        public void onRefresh(View view) {
            this.started = false;
            if (this.animator.layerType > -1) {
                // The hardware layer is set only while a saved type exists, which
                // onDetach then restores.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            if (this.animator.startAction != null) {
                Runnable startAction = this.animator.startAction;
                this.animator.startAction = null;
                startAction.run();
            }

            Object listenerTag = view.getTag(2113929216);
            ViewLifecycleListener listener = listenerTag instanceof ViewLifecycleListener ? (ViewLifecycleListener)listenerTag : null;
            if (listener != null) {
                listener.onRefresh(view);
            }

        }
    }
}
