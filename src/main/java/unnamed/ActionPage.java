package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * First page of SimMatchingPage: it checks the SIM in the device against the trusted SIMs
 * (SimMatchingController.checkCurrentSim, answered by a CHECK DetectionResult) and reports to the
 * page whose child it is under request code 1, as TrustedSimFragment reports under 2: a trusted SIM
 * gives RESULT_OK (SimMatchingPage turns SIM matching on), any other RESULT_CANCELED
 * (SimMatchingPage offers to trust the current SIM first).
 */
public class ActionPage extends AntitheftOperationProgressFragment {
    public ItemListViewModel3 simMatching;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simMatching = getViewModel(ItemListViewModel3.class);
        simMatching.getLiveData().observe(this, this::onSimChecked);
        if (savedInstanceState == null) {
            simMatching.getSimMatching().checkCurrentSim();
        }
    }

    public final void onSimChecked(DetectionResult result) {
        if (SqlAction.CHECK == result.getStatus()) {
            startFragmentForResult(getParentFragment(), 1, result.isActive() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        }
    }
}
