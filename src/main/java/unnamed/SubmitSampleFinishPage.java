/*
 * Wizard step that shows the finish page after submitting a sample.
 */
package unnamed;

public class SubmitSampleFinishPage extends BaseStepActivity {

    @Override
    public void onEnter() {
        // The base step logic runs before the page is shown by its string id.
        super.onEnter();
        showPage("submit_sample_finish_page");
    }
}
