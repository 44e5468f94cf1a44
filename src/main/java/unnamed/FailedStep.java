package unnamed;

import android.os.Bundle;

/**
 * Step that shows the error page of a failed operation; a Long handed on by the failed step is
 * passed to the page as its error code.
 */
public class FailedStep extends BaseStepActivity {
    private final String errorPageId;

    /**
     * @param errorPageId id of the error page, also the step's id, so that one flow can hold
     *                    several error steps
     */
    public FailedStep(String errorPageId) {
        this(errorPageId, errorPageId);
    }

    /**
     * @param id          id of the step, for a flow that shows one error page from two error steps
     * @param errorPageId id of the error page
     */
    public FailedStep(String id, String errorPageId) {
        super(id);
        this.errorPageId = errorPageId;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        Bundle args = new Bundle();
        if (getData() instanceof Long) {
            args.putLong("error_code", (Long) getData());
        }
        showPage(errorPageId, args);
    }
}
