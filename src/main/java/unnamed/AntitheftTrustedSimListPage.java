/*
 * Shows the trusted SIM list in a RecyclerView and opens a detail page for a tapped entry.
 * onCreate subscribes to a refresh trigger and to detection results, and onViewCreated builds the
 * adapter. Every refresh path ends in refreshSimList, which submits a fresh copy of the
 * repository's items.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;

/**
 * Lists SIM cards recorded as trusted.
 */
@AnalyticsName("Antitheft - Trusted SIM List")
public class AntitheftTrustedSimListPage extends PageCommonFragment implements ActionBarProvider {
    public TrustedSimAdapter simAdapter;
    public ItemListViewModel3 trustedSimRepository;

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_trusted_sim_page;
    }

    private void onSimsChanged(Void ignored) {
        refreshSimList();
    }

    private void onSimItemClick(View view, int pos, SimProfile item) {
        // The detail page receives only the list position, not the SIM item itself.
        getNavigator().openPage(AntitheftTrustedSimDetailPage.newInstance(pos));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.antitheft_menu_item_trusted_sims);

        simAdapter = new TrustedSimAdapter();
        simAdapter.setItemClickListener(this::onSimItemClick);

        RecyclerView simList = view.findViewById(R.id.antitheft_trusted_sim_list);
        simList.setLayoutManager(new LinearLayoutManager(getContext()));
        simList.setNestedScrollingEnabled(false);
        // With no item animator, list updates appear without change animations.
        simList.setItemAnimator(null);
        simList.setAdapter(simAdapter);

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityStatusViewModel rights = getViewModel(SecurityStatusViewModel.class);
        rights.getRefreshTrigger().observe(this, this::onSimsChanged);

        trustedSimRepository = getViewModel(ItemListViewModel3.class);
        trustedSimRepository.getLiveData().observe(this, this::onSimStateChanged);
    }

    @Override
    public void refresh() {
        super.refresh();
        refreshSimList();
    }

    public final void onSimStateChanged(DetectionResult detection) {
        // Only an active detection reloads the list; inactive results are ignored.
        if (detection.isActive()) {
            refreshSimList();
        }
    }

    public final void refreshSimList() {
        // A new ArrayList is submitted each time, so the adapter gets a distinct list instance
        // even when the repository returns the same collection.
        simAdapter.submitList(new ArrayList<>(trustedSimRepository.getItems()));
    }

}
