/*
 * Shows a filterable list of apps and returns the one the user picks. onCreate prepares the
 * BitmapLruCache and SelectAppViewModel; onViewCreated then builds the list, observes getApps and
 * wires up the back button and the filter. A filter change shows the progress bar and asks the
 * view model to refilter, and each emitted list hides the bar and replaces the adapter items.
 * Picking an app puts its path under "path" in a result with code 100 and then calls
 * onBackPressed2.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanorix.commongui.gui.common.view.EmptyRecyclerView;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.usersamples.filteringcomponent.SelectAppFilterComponent;
import com.quanorix.ems2.tele2.R;

import java.util.List;

@AnalyticsName("Submit sample - select app")
public class SelectAppPage extends PageCommonFragment implements BottomBarHost, ActionBarProvider {

    public BitmapLruCache listLayoutConfig;
    public View loadingProgressBar;
    public SelectAppViewModel selectAppViewModel;
    public AppListAdapter appListAdapter;
    public SelectAppFilterComponent appFilterComponent;

    @Override
    public int getLayoutRes() {
        return R.layout.select_sample_page;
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
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Both dimensions use browser_icon_width. setupAppList passes listLayoutConfig to the
        // adapter, so it has to be assigned here before onViewCreated runs.
        listLayoutConfig = new BitmapLruCache(ResourceHelper.getDimensionPixelSize(R.dimen.browser_icon_width),
                ResourceHelper.getDimensionPixelSize(R.dimen.browser_icon_width),
                getResources());
        selectAppViewModel = getViewModel(SelectAppViewModel.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAppList(view);

        // The observer is tied to the view lifecycle owner, so it is dropped when the view is
        // destroyed and not added twice when the view is recreated. showApps uses
        // loadingProgressBar, which is assigned a few lines below; LiveData delivers values only
        // once that owner is started, after onViewCreated has returned.
        selectAppViewModel.getApps().observe(
                getViewLifecycleOwner(),
                this::showApps);

        ((EmsActionBar) getContainer()).setTitle(R.string.user_samples_select_app_to_analysis);
        ((EmsActionBar) getContainer()).getBackButton().setOnClickListener((v) -> {
            onBackClicked(v);
        });

        loadingProgressBar = view.findViewById(R.id.loading_progress_bar);

        appFilterComponent = view.findViewById(R.id.filter);
        appFilterComponent.setFilterChangedListener((selectionType, filterState) -> {
            onFilterChanged(selectionType, filterState);
        });
        appFilterComponent.attachLifecycleOwner(this);
    }

    @Override
    public boolean onBackPressed() {
        // Runs onBackPressed2 first, then returns whatever the base class decides.
        onBackPressed2();
        return super.onBackPressed();
    }

    /**
     * The action bar back button takes the same path as onBackPressed, including onBackPressed2.
     */
    public void onBackClicked(View v) {
        onBackPressed();
    }

    public final void setupAppList(View rootView) {
        appListAdapter = new AppListAdapter(listLayoutConfig);
        appListAdapter.setClickListener((position, item) -> onAppSelected(position, item));

        EmptyRecyclerView appListView = rootView.findViewById(R.id.app_main_list);
        appListView.setAdapter(appListAdapter);
        appListView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
    }

    private void onAppSelected(int position, AppPackage item) {
        Bundle result = new Bundle();
        result.putString("path", item.getPath());
        setResult(100, result);
        // Calls onBackPressed2 directly, so the super.onBackPressed call in this class's
        // onBackPressed does not run on this path.
        onBackPressed2();
    }

    private void showApps(List apps) {
        // Any emitted list, even an empty one, hides the progress bar shown by showProgress.
        loadingProgressBar.setVisibility(View.GONE);
        appListAdapter.setItems(apps);
    }

    public final void showProgress() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    public final void onFilterChanged(AppTypeFilterResult iv, SortOrder2 t) {
        // selectAppViewModel is set in onCreate; before that, a filter change is ignored entirely
        // and no progress is shown. Once shown, the progress bar stays visible until showApps runs
        // for the next emitted list.
        if (selectAppViewModel != null) {
            showProgress();
            selectAppViewModel.applyFilter(iv, t);
        }
    }
}
