package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base for fragment hosts. Subclasses supply view lookup and the attachment state.
 */
public abstract class FragmentHostAdapter {

    /**
     * Create a new Fragment instance from a class name and optional arguments.
     *
     * @param context The context used to instantiate the fragment.
     * @param fname   The class name of the Fragment to instantiate.
     * @param args    Bundle of arguments to supply to the fragment, or null if none.
     * @return Returns a new fragment instance.
     */
    @Deprecated
    @NonNull
    public Fragment createFragment(@NonNull Context context, @NonNull String fname,
                                   @Nullable Bundle args) {
        // Delegates to Fragment.instantiate, which needs a public no-argument constructor on the
        // named class.
        return Fragment.instantiate(context, fname, args);
    }

    /**
     * Returns the view with the given id, or null if there is none.
     */
    @Nullable
    public abstract View findViewById(@IdRes int resId);

    public abstract boolean isAttached();
}
