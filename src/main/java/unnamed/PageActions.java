package unnamed;

import android.content.Intent;

/**
 * Page lifecycle utility.
 */
public final class PageActions {
    /**
     * Resets the host state when the page is closed.
     *
     * @param iHook host whose state is reset
     * @param dialogFragment2 closed page
     */
    public static void onPageClosed(FeatureStateHost iHook, BaseDialogFragment2 dialogFragment2) {
        // Only the host is reset; the closed page argument is not used.
        iHook.reset();
    }

    /**
     * Handles a result returned to the host; does nothing.
     *
     * @param iHook host receiving the result
     * @param requestCode request identification
     * @param resultCode result status code
     * @param pageResult result details
     */
    public static void handleActivityResult(FeatureStateHost iHook, int requestCode, int resultCode, Intent pageResult) {

    }
}
