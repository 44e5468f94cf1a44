package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * First step of a flow. Without a page id it is the startup wizard's EULA step: it shows the EULA
 * acceptance page until the EULA the product requires is accepted, and an accepting result stores
 * the acceptance. With a page id it shows that page and passes its results on.
 */
public class InitialStep extends BaseStepActivity {
    /** Page of the startup wizard that asks to accept the EULA. */
    public static final String ACCEPT_EULA_PAGE = "ID_ACCEPT_EULA_STEP";

    private final boolean eulaStep;
    private final String firstPageId;

    public InitialStep() {
        this.eulaStep = true;
        this.firstPageId = ACCEPT_EULA_PAGE;
    }

    public InitialStep(String pageId) {
        this.eulaStep = false;
        this.firstPageId = pageId;
    }

    @Override
    public boolean shouldShow() {
        // An accepted EULA is not asked for again.
        return !eulaStep || !getRouter(LockStateController.class).isLocked();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId(firstPageId);
    }

    @Override
    public void onStepResult(int resultCode, @Nullable Object data) {
        if (eulaStep && resultCode == Activity.RESULT_OK) {
            // Stores the required EULA variant as the accepted one before the flow goes on.
            getRouter(LockStateController.class).clear();
        }
        super.onStepResult(resultCode, data);
    }
}
