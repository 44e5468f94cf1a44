package unnamed;

public class SubmitSampleFinishPage extends BaseStepActivity {

    @Override
    public void onPageShown() {
        super.onPageShown();
        trackEvent("submit_sample_finish_page");
    }
}
