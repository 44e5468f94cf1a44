package unnamed;

import android.os.Bundle;

/**
 * The step of the sample submission that shows the sending progress, with the texts the user
 * entered.
 */
public class SubmitSampleUploadPage extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        Object data = getData();
        showPage("submit_sample_progress_page", data instanceof Bundle ? (Bundle) data : new Bundle());
    }
}
