/*
 * Static helpers that connect a page to an enclosing WizardFragment. hasPresenter is true only
 * when the parent fragment is a WizardFragment, and the other helpers that use the parent check
 * pageHost.hasPresenter() before casting it. cancel and dismissWithResult send a code with null
 * data through pageHost.deliverResult, and cancel always uses -1.
 */
package unnamed;

import android.os.Bundle;

public final class PresenterBridge {

    public static void cancel(PageHost pageHost) {
        pageHost.deliverResult(-1, null);
    }

    public static boolean hasPresenter(PageHost pageHost) {
        return pageHost.getParentFragment() instanceof WizardFragment;
    }

    public static boolean handleBackPressed(PageHost pageHost) {
        // Without a wizard parent this is false, and it is true only for the wizard's active page.
        return pageHost.hasPresenter() && ((WizardFragment) pageHost.getParentFragment()).isActivePage(pageHost);
    }

    public static void saveInstanceState(PageHost pageHost, Bundle bundle) {
        // Without a wizard parent, the bundle is not used.
        if (pageHost.hasPresenter()) {
            ((WizardFragment) pageHost.getParentFragment()).restoreState(bundle);
        }
    }

    public static void dismissWithResult(PageHost pageHost, int resultCode) {
        pageHost.deliverResult(resultCode, null);
    }

    public static void deliverResult(PageHost pageHost, int resultCode, Object data) {
        // Outside a wizard the result is dropped and only an error is logged.
        if (pageHost.hasPresenter()) {
            ((WizardFragment) pageHost.getParentFragment()).dispatchEvent(resultCode, data);
        } else {
            Logger3.error(pageHost.getClass(), "${318}");
        }
    }
}
