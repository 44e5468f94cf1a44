/*
 * When entered, runs the base step logic and then shows the submit-sample introductory page.
 */
package unnamed;

public class SubmitSampleActivity extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        showPage("submit_sample_introductory_page");
    }
}
