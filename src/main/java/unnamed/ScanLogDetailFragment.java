/*
 * Shows one saved scan report as a statistics header above a list of its records. onCreate reads
 * the item index from the arguments, creates the list adapter and subscribes onScanReport to
 * DetectionViewModel's detections before selecting that index. onViewCreated then wires up the
 * statistics component, the list and the app bar helper. Each report is handled in three steps:
 * bindScanSummary fills the header, the records go to either the plain-file list or the
 * detections/threats list, and only the named records feed the threats summary. Report handling
 * calls getView() and appBarController, so it expects the view to exist already.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import static android.graphics.Typeface.BOLD;
import static unnamed.ScanReport.ScanStatus.FAILED_ANOTHER_SCAN_IN_PROGRESS;
import static unnamed.ScanReport.ScanStatus.ON_ACCESS;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.antivirus.newgui.progress.ScanStatisticsComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

@AnalyticsName("Scan log detail")
public class ScanLogDetailFragment extends PageCommonFragment implements ActionBarProvider {

    public ScanStatisticsComponent scanStatistics;

    public AppBarScrollHelper appBarController;

    public ScanInProgressThreatAdapter threatsAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scanStatistics = view.findViewById(R.id.statistics);
        // Progress is hidden, so only the report's summary fields are shown.
        scanStatistics.attachLifecycleOwner(this);
        scanStatistics.setProgressVisibility(false);

        RecyclerView threatsList = view.findViewById(R.id.threats_list);
        threatsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // threatsAdapter was created in onCreate, which runs before onViewCreated, so the list
        // gets a non-null adapter.
        threatsList.setAdapter(threatsAdapter);

        // getContainer returns the page root, so that root must be an EmsActionBar or this cast
        // throws.
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(R.string.antivirus_log_detail);

        // The app bar is in this page's layout beside the list (as ScanProgressFragment2 finds it):
        // getRootView() is the page's action bar (ViewHost), which holds no app bar.
        AppBarLayout appBarLayout = view.findViewById(R.id.main_appbar_layout);
        appBarController = new AppBarScrollHelper(appBarLayout, threatsList);
        // update() is called again by showThreatList each time the list contents change.
        appBarController.update();

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key gives index 0, but getArguments() itself must be non-null, which setItemId
        // ensures when called before creation.
        int itemId = getArguments().getInt("KEY_ITEM_ID");
        DetectionViewModel viewModel = getViewModel(DetectionViewModel.class);
        viewModel.getDetections().observe(this, this::onScanReport);
        viewModel.setSelectedIndex(itemId);
        threatsAdapter = new ScanInProgressThreatAdapter();
    }

    /**
     * Keeps only records with a non-blank threat name, in their original order. For example, names
     * "A" and "" yield a one-item list, and an empty input yields an empty list.
     */
    public final List<RecordItem> filterVisibleThreats(List<RecordItem> records) {
        List<RecordItem> result = new ArrayList<>();
        for (RecordItem record : records) {
            if (!StringUtils2.isBlank(record.getThreatName())) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Stores the item index in the arguments.
     *
     * @param id index
     */
    public void setItemId(int id) {
        // Writes into the arguments (a new bundle when there are none). The key matches the one
        // onCreate reads.
        Bundle restoredState = getArgumentsOrEmpty();
        restoredState.putInt("KEY_ITEM_ID", id);
        restoreState(restoredState);
    }

    public final void showThreatList(@StringRes int caption, List<RecordItem> eventList) {
        TextView captionView = getView().findViewById(R.id.list_caption);
        // An empty list hides the caption, but its text is still set so it is correct if a later
        // report fills the list.
        ViewBindings.setVisibleOrGone(captionView, eventList.size() > 0);
        captionView.setText(caption);

        threatsAdapter.setItems(eventList);
        appBarController.update();
    }

    public final void onScanReport(ScanReport scanReport) {
        // A null report is ignored and the previous content stays on screen.
        if (scanReport != null) {
            bindScanSummary(scanReport);

            // Works on a copy, so the report's own record list is never changed here.
            List<RecordItem> records = new ArrayList<>(scanReport.getRecords());
            // On-access reports whose first record has no threat name list plain files
            boolean isScanOnAccess = scanReport.getReportType() == ON_ACCESS && records.size() > 0 && StringUtils2.isBlank(records.get(0).getThreatName());
            // For example, an ON_ACCESS report whose first record has a blank name shows the
            // common_file caption. An ON_ACCESS report with no records falls through to the
            // detections/threats branch.
            if (isScanOnAccess) {
                showCommonFiles(records);
            } else {
                showDetectionsOrThreats(records);
            }

            // The summary counts only named records, even when the list above shows plain files.
            scanStatistics.updateThreatsSummary(filterVisibleThreats(records));
        }
    }

    public final void showCommonFiles(List<RecordItem> commonFiles) {
        showThreatList(R.string.common_file, commonFiles);
    }

    public final void bindScanSummary(ScanReport report) {
        // On-access reports get a fixed title, and every other type gets one built from the
        // report.
        if (report.getReportType() == ON_ACCESS) {
            scanStatistics.getScanDetailText().setText(R.string.antivirus_realtime_scan);
        } else {
            scanStatistics.getScanDetailText().setText(ScanLogTexts.getScanTitle(report));
        }

        scanStatistics.getScanDetailText().setTextColor(ContextCompat.getColor(scanStatistics.getContext(), R.color.aura_text_headline));

        scanStatistics.getScanInfoContainer().setBackgroundResource(R.color.transparent);
        scanStatistics.getDelimiter().setBackgroundColor(ContextCompat.getColor(scanStatistics.getContext(), R.color.aura_text_headline));

        scanStatistics.getThreadLabel().setTypeface(scanStatistics.getThreadLabel().getTypeface(), BOLD);
        scanStatistics.getThreadLabel().setTextColor(ContextCompat.getColor(scanStatistics.getContext(), R.color.aura_text_headline));

        scanStatistics.getThreatsFoundCountLabel().setTypeface(scanStatistics.getThreatsFoundCountLabel().getTypeface(), BOLD);
        scanStatistics.getThreatsFoundCountLabel().setTextColor(ContextCompat.getColor(scanStatistics.getContext(), R.color.aura_text_headline));

        scanStatistics.setScannedFilesCount(report.getScannedFilesCount());
        scanStatistics.setDuration(report.getDuration());
        // A canceled scan shows the cancel text in place of its timestamp.
        if (report.isCanceled()) {
            scanStatistics.getScanTargetText().setText(R.string.antivirus_scan_canceled);
        } else {
            scanStatistics.getScanTargetText().setText(DateTimeUtils.formatDateTime(report.getTimestamp()));
        }
        scanStatistics.getScanTargetText().setVisibility(View.VISIBLE);
        scanStatistics.setScanLevel(report.getScanLevel());
        // Both these types hide the file count and duration. This method only hides these fields
        // and never shows them again.
        if (report.getReportType() == FAILED_ANOTHER_SCAN_IN_PROGRESS || report.getReportType() == ON_ACCESS) {
            scanStatistics.setScannedFilesVisibility(false);
            scanStatistics.setDurationVisibility(false);
        }

        if (report.getReportType() == ON_ACCESS) {
            scanStatistics.setScanLevelVisibility(false);
        }

        // Only this type gets the attention message. ON_ACCESS additionally loses the scan level
        // above.
        if (report.getReportType() == FAILED_ANOTHER_SCAN_IN_PROGRESS) {
            scanStatistics.showAttentionMessage(R.string.antivirus_scheduled_failed_another_scan);
        }
    }

    public final void showDetectionsOrThreats(List<RecordItem> records) {
        // Uses the detections caption when any record is flagged unsafe, and the threats caption
        // otherwise.
        int title = ThreatUtils.hasUnsafeEntry(records) ? R.string.antivirus_detections : R.string.antivirus_threats;
        showThreatList(title, records);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antivirus_scanlog_detail_page;
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
