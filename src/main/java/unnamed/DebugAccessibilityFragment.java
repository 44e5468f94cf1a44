/*
 * Debug page that adds five buttons, each of which calls one method of a TagPrescriptionModule.
 * The presenter is fetched in onCreate, which runs before onViewCreated. Because of that, the
 * click handlers can use it without a null check once the buttons exist.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class DebugAccessibilityFragment extends DebugInfoPage {
    public TagPrescriptionModule presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.debug_accessibility_menu);

        // Each button runs the presenter call in the body of the handler it references. The label
        // strings and handler names differ, so follow the handler body and not its name.
        addDebugButton(R.string.debug_prescriptions_populate_database, this::onOpenChannelsClicked);
        addDebugButton(R.string.debug_prescriptions_get_all_prescriptions, this::onRunningTasksClicked);
        addDebugButton(R.string.debug_prescriptions_start_url_catcher, this::onPerformanceMonitorClicked);
        addDebugButton(R.string.debug_prescriptions_delete_table, this::onCustomDebugClicked);
        addDebugButton(R.string.debug_prescriptions_test_update, this::testUpdate);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getViewModel(TagPrescriptionModule.class);
    }

    private void testUpdate(View view) {
        presenter.setupTagDefaults();
    }

    private void onCustomDebugClicked(View view) {
        presenter.resetStore();
    }

    private void onPerformanceMonitorClicked(View view) {
        presenter.checkAndNotify();
    }

    private void onRunningTasksClicked(View view) {
        presenter.iterateTags();
    }

    private void onOpenChannelsClicked(View view) {
        presenter.registerListeners();
    }
}
