package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelProviders {

    /**
     * Fails fast with IllegalStateException while the activity has no Application, as happens
     * before onCreate.
     */
    public static Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    /**
     * A detached fragment has no activity, so no Application can be reached; this throws instead
     * of returning null.
     */
    public static Activity checkActivity(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        return activity;
    }

    /**
     * Creates a {@link ViewModelProvider}, which retains ViewModels while a
     * {@link Fragment} scope.
     *
     * @param fragment a fragment, in whose scope ViewModels should be retained
     * @return a ViewModelProvider instance
     */
    @MainThread
    @NonNull
    public static ViewModelProvider ofFragment( @NonNull Fragment fragment) {
        return ofFragmentWithFactory(fragment, null);
    }

    /**
     * Creates a {@link ViewModelProvider}, which retains ViewModels while a
     * {@link Fragment} scope.
     *
     * @param fragment a fragment, in whose scope ViewModels should be retained
     * @param factory  a {@code Factory} to instantiate new ViewModels
     * @return a ViewModelProvider instance
     */
    @MainThread
    @NonNull
    public static ViewModelProvider ofFragmentWithFactory(
            @NonNull Fragment fragment,
            @Nullable ViewModelProvider.Factory factory) {
        // The fragment must be attached and its activity must have an Application, or this throws
        // IllegalStateException. ViewModels still live in the fragment's own store, not the
        // activity's.
        Application application = checkApplication(checkActivity(fragment));
        // A null factory falls back to the AndroidViewModelFactory instance for this application.
        ViewModelProvider.Factory internalFactory = factory == null ? ViewModelProvider.AndroidViewModelFactory.getInstance(application) : factory;
        return new ViewModelProvider(fragment.getViewModelStore(), internalFactory);
    }

    /**
     * Creates a {@link ViewModelProvider}, which retains ViewModels while an
     * {@link FragmentActivity} scope.
     *
     * @param activity an activity, in whose scope ViewModels should be retained
     * @return a ViewModelProvider instance
     */
    @MainThread
    @NonNull
    public static ViewModelProvider ofActivity(
            @NonNull FragmentActivity activity) {
        return ofActivityWithFactory(activity, null);
    }

    /**
     * Creates a {@link ViewModelProvider}, which retains ViewModels while a
     * {@link FragmentActivity} scope.
     *
     * @param activity an activity, in whose scope ViewModels should be retained
     * @param factory  a {@code Factory} to instantiate new ViewModels
     * @return a ViewModelProvider instance
     */
    @MainThread
    @NonNull
    public static ViewModelProvider ofActivityWithFactory(
            @NonNull FragmentActivity activity,
            @Nullable ViewModelProvider.Factory factory) {

        // Throws IllegalStateException if the activity has no Application yet. ViewModels live in
        // the activity's store.
        Application application = checkApplication(activity);
        // A null factory falls back to the AndroidViewModelFactory instance for this application.
        ViewModelProvider.Factory internalFactory = factory == null ? ViewModelProvider.AndroidViewModelFactory.getInstance( application) :
                factory;
        return new ViewModelProvider(activity.getViewModelStore(), internalFactory);
    }
}
