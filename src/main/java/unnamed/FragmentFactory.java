/*
 * Abstract source of ViewBinder screens: an optional default, one per parent, and one per
 * position; throwUnsupported always raises NullPointerException.
 */
package unnamed;

import androidx.annotation.Nullable;

public abstract class FragmentFactory {
    @Nullable
    public abstract ViewBinder createDefaultFragment();

    public abstract ViewBinder createFragment(NavigableScreen parent);

    public abstract ViewBinder createFragmentAt(int position, NavigableScreen owner);

    public final void throwUnsupported() {
        throw null;
    }
}
