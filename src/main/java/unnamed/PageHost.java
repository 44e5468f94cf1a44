package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A page that can be shown as a step of a {@link WizardFragment}. While it is, its results go to
 * the wizard's state machine. The defaults forward to {@link PresenterBridge}.
 */
public interface PageHost {

    /**
     * The wizard that shows this page is its parent fragment.
     */
    Fragment getParentFragment();

    /**
     * @return true while the page is shown inside a wizard
     */
    default boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    /**
     * Closes the page with result -1 and no data.
     */
    default void cancel() {
        PresenterBridge.cancel(this);
    }

    /**
     * @return true when the page is the wizard's active step, so the wizard handles back
     */
    default boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }

    /**
     * Closes the page with the given result and no data.
     */
    default void dismissWithResult(int resultCode) {
        PresenterBridge.dismissWithResult(this, resultCode);
    }

    /**
     * Hands a result and its data to the wizard.
     */
    default void deliverResult(int resultCode, Object data) {
        PresenterBridge.deliverResult(this, resultCode, data);
    }

    /**
     * Hands a state bundle to the wizard's state machine.
     */
    default void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }
}
