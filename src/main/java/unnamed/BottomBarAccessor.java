package unnamed;

import android.view.ViewGroup;

/**
 * Reads the bottom bar that a page attached below its content.
 */
public final class BottomBarAccessor {

    /**
     * Null until the page's view is created and its bottom bar attached.
     */
    public static ViewGroup getBottomBar(PageCommonFragment page) {
        return page.getFooterBarContainer();
    }
}
