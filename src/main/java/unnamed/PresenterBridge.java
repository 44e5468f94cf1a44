package unnamed;

import android.os.Bundle;

public final class PresenterBridge {

    public static void closeCanceled(PageHost pageHost) {
        // Closes with code -1 and no data.
        pageHost.Q(-1, null);
    }

    public static boolean isInWizard(PageHost pageHost) {
        return pageHost.g() != null && pageHost.g() instanceof WizardFragment;
    }

    public static boolean handleInWizard(PageHost pageHost) {
        // The cast needs C() to be true only when g() is a WizardFragment. Otherwise it throws
        // ClassCastException.
        return pageHost.C() && ((WizardFragment) pageHost.g()).q4(pageHost);
    }

    public static void passToWizard(PageHost pageHost, Bundle bundle) {
        if (pageHost.C()) {
            ((WizardFragment) pageHost.g()).t(bundle);
        }
    }

    public static void closeWithCode(PageHost pageHost, int i) {
        pageHost.Q(i, null);
    }

    public static void deliverResult(PageHost pageHost, int i, Object obj) {
        // Same rule for v0(). When it is false the result is dropped and only an error is logged.
        if (pageHost.v0()) {
            ((WizardFragment) pageHost.g()).w4(i, obj);
        } else {
            Logger3.error(pageHost.getClass(), "${318}");
        }
    }
}
