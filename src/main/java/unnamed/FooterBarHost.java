package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page with a bar below its content. {@link PageCommonFragment} puts the view from
 * {@link #createContentView(Context)} into its footer frame when the view is created.
 */
public interface FooterBarHost {

    /**
     * Builds the footer bar of the page.
     */
    ViewGroup createContentView(Context context);

    /**
     * The footer bar that the page attached, or null before its view is created.
     */
    ViewGroup getBottomBarView();
}
