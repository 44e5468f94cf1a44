package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The submit page's link to the sample submission feature.
 */
public class SampleSubmitViewModel extends ComponentBase {

    public void submit(SampleSubmission submission) {
        getRouter(SampleSubmissionFeature.class).submitSample(submission);
    }

    /**
     * The outcome of the latest submission; fetch it after submit.
     */
    public LiveData<Integer> getSubmitResult() {
        return getRouter(SampleSubmissionFeature.class).observeSubmitResult();
    }
}
