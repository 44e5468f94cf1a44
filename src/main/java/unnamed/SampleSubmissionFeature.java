package unnamed;

import java.util.List;

/**
 * Sending samples to the virus lab: the apps the user may pick, and the outcome of the latest
 * submission (0 accepted, 1 not sent, 2 refused). SampleUploadViewModel is it.
 */
public interface SampleSubmissionFeature extends BaseCallback {
    MutableLiveValue<List<AppPackage>> observeUserSamples();

    MutableLiveValue<Integer> observeSubmitResult();

    void submitSample(SampleSubmission submission);
}
