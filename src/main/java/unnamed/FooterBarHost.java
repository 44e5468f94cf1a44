package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page with a bar below its content. {@link PageCommonFragment} puts the view from
 * {@link #createContentView(Context)} into its footer frame when the view is created. The
 * defaults of this interface and its sub-interfaces are what the pages mostly repeat.
 */
public interface FooterBarHost {

    /**
     * Builds the footer bar of the page.
     */
    ViewGroup createContentView(Context context);

    /**
     * The footer bar that the page attached, or null before its view is created.
     */
    default ViewGroup getBottomBarView() {
        return this instanceof PageCommonFragment ? BottomBarAccessor.getBottomBar((PageCommonFragment) this) : null;
    }
}
