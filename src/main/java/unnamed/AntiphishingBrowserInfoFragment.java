/*
 * Shows the phishing-check history of one browser. newInstance packs the browser name, package and
 * checked-page count into arguments, and onCreate unpacks them and filters the history view model
 * by package. onAttach creates the list adapter before onViewCreated attaches it, and onCreate
 * sets the title before onViewCreated reads it. onViewCreated also observes the filtered history.
 * Each update hides the loading indicator, fills the adapter and swaps between the history layout
 * and the empty layout. The checked-page count is written into whichever layout is shown.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

@AnalyticsName("Antiphishing - Browser info")
public class AntiphishingBrowserInfoFragment extends PageCommonFragment implements ActionBarProvider {

    /**
     * These three keys are shared by createArguments and onCreate, so renaming one on only one
     * side silently loses that value.
     */
    private static final String KEY_BROWSER_NAME = "KEY_BROWSER_NAME";
    private static final String KEY_BROWSER_PACKAGE = "KEY_BROWSER_PACKAGE";
    private static final String KEY_CHECKED_PAGES_COUNT = "KEY_CHECKED_PAGES_COUNT";
    public String mBrowserName;
    public int mCheckedPagesCount;
    /**
     * Tracks which content layout is visible. It is null before the first history update and again
     * after onDestroyView.
     */
    public View mCurrentView;
    public View mHistoryLayout;
    public AntiphishingHistoryAdapter mHistoryListAdapter;
    public ContactsFilterModel mHistoryViewModel;
    public View mLoadingIndicator;
    public View mNoHistoryLayout;

    @Override
    public int getLayoutRes() {
        return R.layout.antiphishing_browser_supported_page;
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView historyList = view.findViewById(R.id.threats_history_list);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        // Lets the list measure itself from its items rather than from a fixed size.
        layoutManager.setAutoMeasureEnabled(true);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(mHistoryListAdapter);

        /* Use browser name as title */
        ((EmsActionBar) getContainer()).setTitle(mBrowserName);

        mLoadingIndicator = view.findViewById(R.id.page_loading_indicator);
        // Start state is the loading indicator only, with both content layouts hidden until the
        // first history list arrives.
        mLoadingIndicator.setVisibility(View.VISIBLE);
        mNoHistoryLayout = view.findViewById(R.id.no_history_layout);
        mNoHistoryLayout.setVisibility(View.GONE);
        mHistoryLayout = view.findViewById(R.id.history_layout);
        mHistoryLayout.setVisibility(View.GONE);

        // Bound to the view lifecycle, so the observer stops with this view and is registered
        // again when the view is rebuilt.
        mHistoryViewModel.getContactsLiveData().observe(getViewLifecycleOwner(), this::updateHistoryList);
    }

    @NonNull
    public static Bundle createArguments(String browserName, String browserPackage, int checkedPagesCount) {

        Bundle args = new Bundle();
        args.putString(KEY_BROWSER_NAME, browserName);
        args.putString(KEY_BROWSER_PACKAGE, browserPackage);
        args.putInt(KEY_CHECKED_PAGES_COUNT, checkedPagesCount);

        return args;
    }


    public static AntiphishingBrowserInfoFragment newInstance(String browserName, String browserPackage, int checkedPagesCount) {

        final AntiphishingBrowserInfoFragment fragment = new AntiphishingBrowserInfoFragment();
        fragment.setArguments(createArguments(browserName,
                                              browserPackage,
                                              checkedPagesCount));
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mHistoryListAdapter = new AntiphishingHistoryAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Use supplied browser name from bundle */
        mBrowserName = getArguments().getString(KEY_BROWSER_NAME, "");

        final String browserPackage = getArguments().getString(KEY_BROWSER_PACKAGE, "");

        // A missing count reads as 0.
        mCheckedPagesCount = getArguments().getInt(KEY_CHECKED_PAGES_COUNT);

        mHistoryViewModel = getViewModel(ContactsFilterModel.class);

        /* Filter history for selected browser */
        mHistoryViewModel.setFilter(browserPackage);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {

        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public void onDestroyView() {

        // Cleared so that after the view is rebuilt, the first update does not match a view from
        // the destroyed layout and skip showing content.
        mCurrentView = null;
        super.onDestroyView();
    }

    @Override
    public ViewGroup getContainer() {

        return PageRootHelper.getRootViewGroup(this);
    }

    public final void updateHistoryList(List<TaskRecord> data) {

        mLoadingIndicator.setVisibility(View.GONE);
        mHistoryListAdapter.setItems(data);
        // An empty list picks the no-history layout, and a list of three items picks the history
        // layout.
        final View resultingView = data.size() > 0 ? mHistoryLayout : mNoHistoryLayout;

        // When the same layout stays visible, the counter text is not rewritten. The count is
        // fixed for the fragment's life.
        if (resultingView == mCurrentView) /* No work required */ {
            return;
        }

        showContentView(resultingView);
    }

    /**
     * Shows passed view instead of the current one and updates its checked pages counter
     */
    public final void showContentView(View view) {

        // On the first call nothing is visible yet, so there is nothing to hide.
        if (mCurrentView != null) {
            mCurrentView.setVisibility(View.GONE);
        }

        mCurrentView = view;
        mCurrentView.setVisibility(View.VISIBLE);

        /* Update scanned pages information - its shown at both view types */
        final String checkedPagesInfo = StringUtils2.format(
                ResourceHelper.getString(R.string.antiphishing_browser_checked_pages),
                mCheckedPagesCount);
        ((TextView) mCurrentView.findViewById(R.id.scanned_pages_counter)).setText(checkedPagesInfo);
    }
}
