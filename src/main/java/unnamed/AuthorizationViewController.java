/*
 * Runs a lock-screen authorization screen. show() puts a layout into a parent, themes it, loads an
 * icon in the background and places one registered component into a container. Components report
 * progress through the ComponentCallback methods. These update the message text, cancel or
 * schedule a delayed timeout on the main-thread executor, pass success and failure to the
 * AuthorizationListener, and move to the next available component after a rejection.
 * mSelectedIndex is shared state that is written only when a component view attaches. Add
 * components, usually through Builder, before show(): with none registered, no component is shown.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Authorization controller, which manages UI and authorization components and their mutual switching.
 */
public class AuthorizationViewController implements AuthorizationComponent.ComponentCallback
{
    /**
     * Config passed to the components; also keys the timeout observation.
     */
    @Nullable
    public LifecycleOwner mAuthConfig;

    /**
     * Only onAuthorizationError (as a failure) and onAuthorizationSucceeded reach this listener;
     * the other callbacks just update the message.
     */
    @Nullable
    public AuthorizationListener mAuthorizationListener;
    /**
     * Notified when the night-mode view in the root layout is clicked; the theme is not reapplied
     * here.
     */
    @Nullable
    public ThemeChangeListener mThemeChangeListener;

    /**
     * Main component view.
     */
    @Nullable
    public View mRootView;

    /**
     * Registered components for this controller.
     */
    @NonNull
    public final List<AuthorizationComponent> mComponents = new LinkedList<>();

    /**
     * Currently active component in the view.
     */
    public int mSelectedIndex = -1;

    /**
     * Runs handleTimeout. It is held in a field so that scheduleTimeout posts the same instance
     * that cancelTimeout removes.
     */
    @NonNull
    public final Task mTimeoutTask;

    @NonNull
    public final Observer<Drawable> mIconConsumer;

    /**
     * Built once in the constructor so the same observer object is passed to observeForever and
     * later to removeObserver when a component view detaches.
     */
    @NonNull
    public final Observer<Long> mTimeConsumer;

    @NonNull
    public final ResourceProvider mResourceProvider;

    /**
     * Default Constructor.
     */
    public AuthorizationViewController(@NonNull final ResourceProvider resourceProvider)
    {
        mTimeoutTask = this::handleTimeout;
        mIconConsumer = this::setIcon;
        mTimeConsumer = this::onTimeoutUpdate;
        mResourceProvider = resourceProvider;
    }

    public void show(@NonNull final ViewGroup parent, final String iconId, @StyleRes final int themeId)
    {
        // Empties the parent first so repeated show calls replace the layout instead of stacking
        // copies.
        parent.removeAllViews();
        // With attachToRoot true, LayoutInflater returns the parent, not the inflated layout, so
        // mRootView is the parent and later lookups search the whole parent.
        mRootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_lock_authorization_layout, parent, true);
        if (mRootView != null) {
            applyTheme(themeId);

            final AsyncResult<Drawable> loader = mResourceProvider.loadDrawableAsync(iconId);
            loader.observe(mIconConsumer);

            // On the first show mSelectedIndex is -1, so the first available component is chosen.
            // Once a component view has attached, showing again keeps that same index.
            showComponent(mSelectedIndex <= -1 ? findNextComponentIndex() : mSelectedIndex);

            mRootView.findViewById(R.id.app_lock_authorization_layout_night_mode).setOnClickListener(this::notifyThemeChanged);
        }
    }

    private void notifyThemeChanged(@Nullable final View view)
    {
        if (mThemeChangeListener != null) {
            mThemeChangeListener.onThemeChanged();
        }
    }

    /**
     * Makes the specified component visible to the user.
     *
     * @param index index of the component we want to show
     */
    public final void showComponent(final int index)
    {
        if (mRootView == null) {
            return;
        }

        final ViewGroup container =
                mRootView.findViewById(R.id.app_lock_authorization_layout_component_container);
        if (container == null) {
            return;
        }

        // An index of -1 or one past the end gives null, so a failed next-component search leaves
        // the current view in place.
        final AuthorizationComponent component = getComponent(index);
        if (component == null) {
            return;
        }

        component.setLifecycleOwner(mAuthConfig);

        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        final View componentView = inflater.inflate(component.getLayoutResId(), container, false);
        // The index is stored as a tag so the attach listener looks up the component by index when
        // attach or detach happens.
        componentView.setTag(R.id.app_lock_authorization_component_index, index);

        // On attach, the component takes the view, becomes the selected one, and elapsed-time
        // updates start, tied to mAuthConfig when it is set and forever otherwise. Detach reverses
        // this: it removes by owner when mAuthConfig is set, otherwise it removes mTimeConsumer.
        componentView.addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    @Override public void onViewAttachedToWindow(final View v) {
                        final int componentIndex = (int) v.getTag(
                                R.id.app_lock_authorization_component_index);
                        final AuthorizationComponent component = getComponent(componentIndex);
                        if (component != null) {
                            component.attachView(v);
                            mSelectedIndex = componentIndex;
                            if (mAuthConfig != null) {
                                mResourceProvider.getElapsedTime().observe(mAuthConfig, mTimeConsumer);
                            } else {
                                mResourceProvider.getElapsedTime().observeForever(mTimeConsumer);
                            }
                        }
                    }
                    @Override public void onViewDetachedFromWindow(final View v) {
                        final int componentIndex = (int) v.getTag(
                                R.id.app_lock_authorization_component_index);
                        final AuthorizationComponent component = getComponent(componentIndex);
                        if (component != null) {
                            component.detach();
                            if (mAuthConfig != null) {
                                mResourceProvider.getElapsedTime().removeObservers(mAuthConfig);
                            } else {
                                mResourceProvider.getElapsedTime().removeObserver(mTimeConsumer);
                            }
                        }
                    }
                });

        // If the previous component view is attached to a window, removing it fires its detach
        // callback. That detaches the old component and stops its time updates before the new view
        // attaches.
        container.removeAllViews();

        final FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        container.addView(componentView, layoutParams);
    }

    /**
     * Applies the given theme to the user interface.
     */
    public final void applyTheme(@StyleRes final int themeId)
    {
        if (mRootView == null) {
            return;
        }

        // The light style id gives the light colours; any other id, including 0, gives the dark
        // ones.
        final int foreground = ResourceHelper.getColor2(getForegroundColor(themeId));
        final int background = ResourceHelper.getColor2(getBackgroundColor(themeId));

        final View root = mRootView.findViewById(R.id.app_lock_authorization_layout_root);
        if (root != null) {
            root.setBackgroundColor(background);
        }

        final ImageView nightMode = mRootView.findViewById(R.id.app_lock_authorization_layout_night_mode);
        if (nightMode != null) {
            nightMode.setColorFilter(foreground);
        }

        final TextView message = mRootView.findViewById(R.id.app_lock_authorization_layout_message);
        if (message != null) {
            message.setTextColor(foreground);
        }

        // Only components already registered get the colour, so components added after show keep
        // their own colour until the next applyTheme.
        for (final AuthorizationComponent component : mComponents) {
            component.setColor(foreground);
        }
    }

    /**
     * Calls {@link AuthorizationComponent#resume()} on the currently active component (that is
     * capable of being resumed).
     */
    public void resumeComponent()
    {
        // Does nothing while no component has attached, because index -1 gives null.
        final AuthorizationComponent component = getComponent(mSelectedIndex);
        if (component != null && component.canResume()) {
            component.resume();
        }
    }

    public final void onTimeoutUpdate(final long timeoutValue)
    {
        // A positive value shows the formatted remaining time and disables input on the current
        // component. Zero or a negative value goes straight to handleTimeout. For example, 0 means
        // no message and the component is resumed.
        cancelTimeout();
        if (timeoutValue > 0) {
            showMessage(TimeFormatter.formatDuration(timeoutValue));
            startComponent();
        } else {
            handleTimeout();
        }
    }

    public final void setIcon(final Drawable iconDrawable)
    {
        if (mRootView == null || iconDrawable == null) {
            return;
        }

        final ImageView imageView = mRootView.findViewById(R.id.app_lock_authorization_layout_icon);
        if (imageView != null) {
            imageView.setImageDrawable(iconDrawable);
        }
    }

    /**
     * Handles timeout of the authorization.
     */
    public final void handleTimeout()
    {
        // A component that reports canResume starts fingerprint auth through the provider; any
        // other component is resumed directly.
        final AuthorizationComponent component = getComponent(mSelectedIndex);
        if (component != null) {
            if (component.canResume()) {
                mResourceProvider.startFingerprintAuth();
            }
            else {
                component.resume();
            }
        }
    }

    /**
     * Schedules timeout task.
     */
    public final void scheduleTimeout()
    {
        // Fires handleTimeout on the main thread 2000 ms later unless cancelTimeout removes it
        // first. Every callback cancels before it might reschedule.
        MainThreadExecutor.getInstance().postDelayed(mTimeoutTask, 2000L);
    }

    public final void startComponent()
    {
        final AuthorizationComponent component = getComponent(mSelectedIndex);
        if (component != null) {
            component.disableInput();
        }
    }

    @Override public void onAuthorizationStarted(final int code, @Nullable final String message)
    {
        // Do not notify
        cancelTimeout();
        showMessage(message);
    }

    /**
     * This is the only callback that schedules the delayed retry, and one of two that notify the
     * listener.
     */
    @Override public void onAuthorizationError(final int code, @Nullable final String message)
    {
        cancelTimeout();
        showMessage(message);
        if (mAuthorizationListener != null) {
            mAuthorizationListener.onAuthorizationFailed(code);
        }
        scheduleTimeout();
    }

    @Override public void onAuthorizationPending(final int code, @Nullable final String message)
    {
        // Do not notify
        cancelTimeout();
        showMessage(message);
    }

    @Override public void onAuthorizationCancelled(final int code, @Nullable final String message)
    {
        // Do not notify
        cancelTimeout();
        showMessage(message);
    }

    /**
     * A rejection moves to the next available component; if none is found, the index is -1 and the
     * current view stays.
     */
    @Override public void onAuthorizationRejected(final int code, @Nullable final String message)
    {
        // Do not notify
        cancelTimeout();
        showMessage(message);
        // Auth was rejected - move to next component
        showComponent(findNextComponentIndex());
    }

    @Override public void onAuthorizationSucceeded(final int code, @Nullable final String message)
    {
        cancelTimeout();
        showMessage(message);

        if (mAuthorizationListener != null) {
            mAuthorizationListener.onAuthorizationSucceeded(code);
        }
    }

    @Override public void onAuthorizationAborted(final int code, @Nullable final String message)
    {
        // Do not notify
        cancelTimeout();
        showMessage(message);
    }

    /**
     * Unlike onAuthorizationError, this neither notifies the listener nor schedules the timeout.
     */
    @Override public void onNextComponentAfterError(final int code, @Nullable final String message)
    {
        // Just select next component, no scheduled timeout
        cancelTimeout();
        showMessage(message);
        showComponent(findNextComponentIndex());
    }

    public final void addComponent(@NonNull final AuthorizationComponent component)
    {
        // List order is the order used by index lookups and findNextComponentIndex, so the order
        // components are added sets the fallback order.
        mComponents.add(component);
        component.setController(mResourceProvider);
        component.setCallback(this);
    }

    /**
     * The supplier runs only when the predicate is true, so the component is never built
     * otherwise.
     */
    public final void addComponentIf(final boolean predicate, @NonNull final ClassLoaderUtils.Provider<AuthorizationComponent> supplier)
    {
        if (predicate) {
            addComponent(supplier.provide());
        }
    }

    public final void setAuthorizationListener(@Nullable final AuthorizationListener authorizationListener)
    {
        mAuthorizationListener = authorizationListener;
    }

    public final void setAuthConfig(@Nullable final LifecycleOwner authConfig)
    {
        mAuthConfig = authConfig;
    }

    public final void setThemeChangeListener(@Nullable final ThemeChangeListener themeChangeListener)
    {
        mThemeChangeListener = themeChangeListener;
    }

    public final void cancelTimeout()
    {
        MainThreadExecutor.getInstance().cancelTask(mTimeoutTask);
    }

    /**
     * Shows given message in the authorization view.
     */
    public final void showMessage(@Nullable final String message)
    {
        // A null message leaves the previous text shown, so callbacks that pass null do not clear
        // it.
        if (mRootView == null || message == null) {
            return;
        }
        final TextView messageView = mRootView.findViewById(R.id.app_lock_authorization_layout_message);
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Convenience method to get correct colors based on the style.
     */
    @ColorRes
    public final int getForegroundColor(@StyleRes final int styleId)
    {
        return R.style.Aura_Theme_Light == styleId
                ? R.color.aura_foreground_light_solid
                : R.color.aura_foreground_dark_solid;
    }

    /**
     * Convenience method to get correct colors based on the style.
     */
    @ColorRes
    public final int getBackgroundColor(@StyleRes final int styleId)
    {
        return R.style.Aura_Theme_Light == styleId
                ? R.color.aura_background_light_solid
                : R.color.aura_background_dark_solid;
    }

    public final AuthorizationComponent getComponent(final int index)
    {
        return index < 0 || index >= mComponents.size()
                ? null
                : mComponents.get(index);
    }

    /**
     * Searches forward from the component after the selected one. For example, with 3 components
     * and index 0 selected, the search starts at 1. With index 2, the last, selected, startIndex
     * becomes -1 and the search restarts at 0. With index 1 selected and only component 0
     * available, it returns -1.
     */
    public final int findNextComponentIndex()
    {
        if (mComponents.isEmpty()) {
            return -1;
        }

        int startIndex = mSelectedIndex + 1 >= mComponents.size() ? -1 : mSelectedIndex;
        for (int i = startIndex + 1; i < mComponents.size(); i++) {
            final AuthorizationComponent component = mComponents.get(i);
            if (component != null && component.isAvailable()) {
                return i;
            }
        }

        return -1;
    }

    public interface AuthorizationListener
    {
        void onAuthorizationFailed(int code);

        void onAuthorizationSucceeded(int code);
    }

    public interface ThemeChangeListener
    {
        void onThemeChanged();
    }

    /**
     * Every setter forwards to the one controller made in the constructor, and build returns that
     * same instance, so calling build twice gives one controller.
     */
    public static class Builder
    {
        public final AuthorizationViewController mController;

        public Builder(@NonNull final ResourceProvider resourceProvider)
        {
            mController = new AuthorizationViewController(resourceProvider);
        }

        public Builder addComponent(@NonNull final AuthorizationComponent component)
        {
            mController.addComponent(component);
            return this;
        }

        public Builder addComponentIf(final boolean predicate, @NonNull final ClassLoaderUtils.Provider<AuthorizationComponent> supplier)
        {
            mController.addComponentIf(predicate, supplier);
            return this;
        }

        public Builder setAuthorizationListener(@Nullable final AuthorizationListener authorizationListener)
        {
            mController.setAuthorizationListener(authorizationListener);
            return this;
        }

        public Builder setAuthConfig(@Nullable final LifecycleOwner authConfig)
        {
            mController.setAuthConfig(authConfig);
            return this;
        }

        public Builder setThemeChangeListener(@Nullable final ThemeChangeListener themeChangeListener)
        {
            mController.setThemeChangeListener(themeChangeListener);
            return this;
        }

        public AuthorizationViewController build()
        {
            return mController;
        }
    }
}
