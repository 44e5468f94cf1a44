package unnamed;

import android.os.Bundle;

/**
 * Step that shows the error page of a failed operation; a Long handed on by the failed step is
 * passed to the page as its error code.
 */
public class FailedStep extends BaseStepActivity {
    private final String errorPageId;

    public FailedStep(String errorPageId) {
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
