package unnamed;

import androidx.annotation.Nullable;

/**
 * Base of the wizard steps that show a page: shortcuts for showing a page by its id and for
 * finishing the step with a result code.
 */
public abstract class PageFragment extends WizardStep {

    public PageFragment() {
        super();
    }

    public PageFragment(@Nullable String id) {
        super(id);
    }

    /**
     * Shows the page with the given id without arguments.
     */
    public void showPage(String pageId) {
        showPage(pageId, null);
    }

    /**
     * Finishes the step with the result code and no data.
     */
    public void sendResult(int resultCode) {
        sendResult(resultCode, null);
    }
}
