package com.quanorix.uiframework.pages;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import unnamed.BillingProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import unnamed.Logger3;
import unnamed.LifecycleDispatcher;
import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * The {@link PageComponent} class is a convenient class for breaking down activity into more
 * ready-to-drop-in-and-play smaller, more manageable parts.
 */
public abstract class PageComponent extends FrameLayout implements DefaultLifecycleObserver {

    public LifecycleOwner lifecycleOwner;
    /**
     * Ensures onInit and onLifecycleAttached run once per instance, even if the owner delivers
     * create again after re-registration.
     */
    public boolean initialized = false;

    public PageComponent(@NonNull Context context) {
        this(context, null, 0);
    }

    public PageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageComponent(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayout() is called from the constructor, before subclass fields are initialized, so
        // overrides must return a constant. -1 means no layout.
        if (getLayout() != -1) {
            inflateLayout(context, attrs, defStyleAttr);
        }
        // Android saves view state only for views with a non-zero id, so the page needs an id as
        // well.
        setSaveEnabled(true);
    }

    /**
     * Inflates the page layout into this view.
     */
    public void inflateLayout(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        inflate(context, getLayout(), this);
    }

    /**
     * Override to specify pages layout.
     */
    @LayoutRes
    public int getLayout() {
        return -1;
    }

    /**
     * Binds the page to the lifecycle owner using the page's current id.
     * @param lifecycleOwner lifecycle aware component
     */
    @CallSuper
    public final void attachLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        bindLifecycleOwner(lifecycleOwner, getId());
    }

    /**
     * Binds the page to the lifecycle owner and registers it as a lifecycle observer.
     * @param lifecycleOwner lifecycle aware component
     * @param idResource id of the page, must not be 0
     */
    @CallSuper
    public void bindLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner,
                                   @IdRes int idResource) {
        this.lifecycleOwner = lifecycleOwner;
        // With id 0 the owner is still stored, so getViewModel works, but no observer is
        // registered and lifecycle callbacks never arrive.
        if (idResource != Resources.ID_NULL) {
            setId(idResource);
            registerLifecycleObserver();
        } else {
            Logger3.error(getClass(), "${273}${274}");
        }
    }

    // removes the observer first so it is not registered twice
    public final void registerLifecycleObserver() {
        // lifecycleOwner must already be set, so this is only valid after bindLifecycleOwner.
        lifecycleOwner.getLifecycle().removeObserver(this);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Called once, on the first create event of the lifecycle owner.
     * @param lifecycleOwner lifecycle manager
     * @param context context
     */
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        // do nothing
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner lifecycleOwner) {
        if (!initialized) {
            initialized = true;
            onInit(lifecycleOwner, getContext());
            // onInit always runs before onLifecycleAttached.
            onLifecycleAttached(lifecycleOwner);
        }
    }

    /**
     * Called after onInit on the first create event.
     */
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {}

    @Override
    public void onResume(LifecycleOwner owner) {
        LifecycleDispatcher.notifyResumed(this, owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        LifecycleDispatcher.notifyStarted(this, owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        LifecycleDispatcher.notifyDestroyed(this, owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LifecycleDispatcher.notifyStarted(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LifecycleDispatcher.notifyStopped(this, owner);
    }

    /**
     * Called with the bundle restored for this page component.
     */
    public void onRestoreCustomState(@Nullable Bundle dataBundle) {}

    @Deprecated
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A Bundle comes from onSaveInstanceState below; any other state goes straight to super.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superBundle = bundle.getParcelable("KEY_SUPER_STATE");
            if (superBundle != null) {
                PageComponent.SavedState savedState = (PageComponent.SavedState) superBundle;

                super.onRestoreInstanceState(savedState.getSuperState());

                // Children are restored by hand because dispatchRestoreInstanceState thaws only
                // this view. Children are keyed by view id, so two children with the same id share
                // one entry.
                for (int i = 0; i < getChildCount(); i++) {
                    View childAt = getChildAt(i);
                    childAt.restoreHierarchyState(savedState.childStates);
                }
            } else {
                super.onRestoreInstanceState(state);
            }
            // The subclass receives the whole bundle, including the KEY_SUPER_STATE entry.
            onRestoreCustomState(bundle);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Called when page component is about to be saved (in order to save the state).
     * You can provide custom bundle that will be available in the onRestoreCustomState method.
     */
    public void onSaveCustomState(Bundle dataBundle) {
        // do nothing
    }

    @Deprecated
    @Override
    public final Parcelable onSaveInstanceState() {
        final Bundle retainedState = new Bundle();
        final Parcelable superState = super.onSaveInstanceState();
        // Child states are stored inside this page's own SavedState, so child ids only need to be
        // unique within the page.
        final SavedState ss = new SavedState(superState);
        ss.childStates = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(ss.childStates);
        }
        retainedState.putParcelable("KEY_SUPER_STATE", ss);
        // Custom state is added after KEY_SUPER_STATE. A subclass writing that key would replace
        // the SavedState and break the cast on restore.
        onSaveCustomState(retainedState);
        return retainedState;
    }

    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this view is frozen; its children are saved inside its SavedState instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * A parcelable specialized for pages state.
     * @see `PageComponent.onSaveInstanceState()`
     */
    public static class SavedState extends BaseSavedState {
        /**
         * ClassLoaderCreator passes the loader on to readSparseArray for the child Parcelables.
         * The plain variant passes null.
         */
        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR =
                new Parcelable.ClassLoaderCreator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new SavedState(in, loader);
                    }

                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in, null);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        public SparseArray childStates;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Must mirror the constructor below: super state first, then the sparse array.
            out.writeSparseArray(childStates);
        }

        public SavedState(Parcel in, ClassLoader classLoader) {
            super(in);
            childStates = in.readSparseArray(classLoader);
        }
    }

    /**
     * Obtains a view model of the given class from the bound lifecycle owner.
     * @return the view model, or null if there is no suitable owner
     */
    @Nullable
    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        // Logs and returns null when no owner is bound or the owner is neither a Fragment nor a
        // FragmentActivity. A Fragment is checked first.
        if (lifecycleOwner != null) {
            ViewModelProvider.Factory factory = null;
            // A factory is used only when the owner is a BillingProvider whose getBilling() is
            // non-null.
            if (lifecycleOwner instanceof BillingProvider) {
                factory = ((BillingProvider) lifecycleOwner).getBilling();
            }

            if (lifecycleOwner instanceof Fragment) {
                return factory == null
                        ? ViewModelProviders.of((Fragment) lifecycleOwner).get(clazz)
                        : ViewModelProviders.of((Fragment) lifecycleOwner,
                        ((BillingProvider) lifecycleOwner).getBilling()).get(clazz);
            } else if (lifecycleOwner instanceof FragmentActivity) {
                return factory == null
                        ? ViewModelProviders.of((FragmentActivity) lifecycleOwner).get(clazz)
                        : ViewModelProviders.of(((FragmentActivity) lifecycleOwner),
                        ((BillingProvider) lifecycleOwner).getBilling()).get(clazz);
            } else {
                Logger3.error(getClass(), "${275}");
                return null;
            }
        } else {
            Logger3.error(getClass(), "${276}");
            return null;
        }
    }

    /**
     * Obtain the lifecycle provider of the page.
     * @return the bound lifecycle owner
     */
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
