package unnamed;

public class SubmitSampleActivity extends BaseStepActivity {
    @Override
    public void onCreateContent() {
        super.onCreateContent();
        // The introductory page is opened after the base content exists, so it is the first page
        // shown.
        openPage("submit_sample_introductory_page");
    }
}
