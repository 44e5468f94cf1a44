/*
 * Shows the history of network scans from DeviceListViewModel in a RecyclerView with multi-select.
 * onCreate gets the view model and observes its items, which must happen before onViewCreated,
 * because that method uses the model. onViewCreated builds the SelectionTracker and gives it to
 * the adapter, which later steps rely on. Tapping a row returns that row's network id with
 * RESULT_OK and closes the page. Selecting rows shows a delete button that removes them and
 * remembers their ids. Backing out, or the list becoming empty, closes the page with
 * RESULT_CANCELED and those remembered ids.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

@AnalyticsName("Connected Home - History")
public class NetworkHistoryFragment extends PageCommonFragment implements ActionBarProvider {

    /**
     * Set in onCreate and first used in onViewCreated, so it is null before onCreate.
     */
    public DeviceListViewModel historyViewModel;
    public DeviceListAdapter adapter = new DeviceListAdapter(R.layout.network);
    /**
     * Collects deleted ids across every delete on this page and is not cleared here; it is sent
     * back under "network_id" when the page closes without a pick.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Mirrors whether the tracker has a selection. It decides what back does and whether the
     * delete button is shown.
     */
    public boolean selectionMode;

    private void deleteSelected(View view) {
        // Selection keys are Longs, and intValue keeps only their low 32 bits. The keys are copied
        // before clearSelection below, which empties the selection being read.
        for (Long key : adapter.getSelectionTracker().getSelection()) {  //this is a Long type!
            selectedIds.add(key.intValue());
        }
        adapter.getSelectionTracker().clearSelection();

        historyViewModel.removeItems(selectedIds);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tracker's selection so onViewCreated can restore it. This needs the tracker
        // that onViewCreated set on the adapter.
        adapter.getSelectionTracker().onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.network_scan_history);

        adapter.setClickListener(new DeviceListAdapter.ItemClickListener() {
            @Override
            public void onPrimaryClick(View view, int position, NetworkDeviceItem item) {
                returnSelectedNetwork(item);
            }

            @Override
            public void onSecondaryClick(View view, int position, NetworkDeviceItem item) {
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.network_scan_history_network_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null); //do not animate changes
        recyclerView.setAdapter(adapter);

        //add item selection
        SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>(
                "selection",
                recyclerView,
                new RecyclerKeyProvider(recyclerView),
                new NetworkItemDetailsLookup(recyclerView),
                SelectionStorage.createLongStorage()
        );
        // Every item may be selected; no row is excluded.
        builder.withSelectionPredicate(SelectionPredicates.createSelectAnything());
        SelectionTracker<Long> selectionTracker = builder.build();

        adapter.setSelectionTracker(selectionTracker);
        selectionTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            // Both callbacks set selection mode from hasSelection, so a restored selection brings
            // back the delete button just as a new one does.
            @Override
            public void onSelectionRestored() {
                SelectionTracker<Long> tracker = adapter.getSelectionTracker();
                setSelectionMode(tracker.hasSelection());
            }

            @Override
            public void onSelectionChanged() {
                SelectionTracker<Long> tracker = adapter.getSelectionTracker();
                setSelectionMode(tracker.hasSelection());
            }
        });

        // Restoring after the observer is added lets onSelectionRestored update the selection mode
        // for the restored state.
        if (savedInstanceState != null) {
            selectionTracker.onRestoreInstanceState(savedInstanceState);
        }

        historyViewModel.clearItems();

        LocaleUtils.refreshView(view);
    }

    @Override
    public boolean onBackPressed() {
        // While rows are selected, back only clears the selection and consumes the event instead
        // of leaving the page.
        if (selectionMode) {
            adapter.getSelectionTracker().clearSelection();
            return true;
        } else {
            Bundle resultBundle = new Bundle();
            // The cancel result reuses the key "network_id" but holds a list of deleted ids, while
            // the OK result holds one int. A reader must check the result code before reading the
            // key.
            resultBundle.putIntegerArrayList("network_id", selectedIds);
            setResult(Activity.RESULT_CANCELED, resultBundle);

            return super.onBackPressed();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyViewModel = getViewModel(DeviceListViewModel.class);
        historyViewModel.getItems().observe(this, this::onNetworksChanged);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.network_scan_history_page;
    }

    @Override
    public ViewGroup createView(Context activity) {
        return ActionBarFactory.createContainer(this,activity);
    }

    @Override
    public EmsActionBar createActionBar(Context activity) {
        return ActionBarFactory.createActionBar(this,activity);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    public final void onNetworksChanged(List<NetworkLogItem> itemList) {
        // The adapter always gets the new list first; only afterwards does an empty or null list
        // close the page.
        adapter.submitList(NetworkDevicesMapper.toListItems(itemList));

        // Closing on an empty list sends the same cancel result as back, so a caller sees the same
        // result whether the last entry was deleted or the user backed out.
        if (CollectionUtils.isNullOrEmpty(itemList)) {
            Bundle resultBundle = new Bundle();
            resultBundle.putIntegerArrayList("network_id", selectedIds);
            setResult(Activity.RESULT_CANCELED, resultBundle);
            getNavigator().getPageState().popBackStack();
        }
    }

    public final void returnSelectedNetwork(NetworkDeviceItem deviceItem) {
        Bundle resultBundle = new Bundle();
        // For example, a tap on a row whose network id is 7 returns RESULT_OK with "network_id"
        // set to 7.
        resultBundle.putInt("network_id", deviceItem.getNetworkId());
        setResult(Activity.RESULT_OK, resultBundle);
        getNavigator().getPageState().popBackStack();
    }

    public final void setSelectionMode(boolean selectionMode) {
        // Acts only on a real change, so repeated selection events neither add the delete button
        // twice nor remove it twice.
        if (selectionMode != this.selectionMode) {
            this.selectionMode = selectionMode;
            if (selectionMode) {
                ((EmsActionBar) getContainer()).addIconButton(R.id.action_bar_icon_button_delete, R.drawable.icon_delete, view -> deleteSelected(view));
            } else {
                ((EmsActionBar) getContainer()).removeActionButton(R.id.action_bar_icon_button_delete);
            }
        }
    }
}
