/*
 * Page that lists the threats the antivirus model ignores, split into an applications section and
 * an other section. The user can drop entries one at a time or all at once. onCreate fetches the
 * AntivirusSettings view model, which the list building in onViewCreated relies on. Each removal
 * goes to the model first, then to the adapter. The title is then recomputed from the model's
 * list, and the page pops itself off the back stack once no rows remain.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IgnoredThreatsFragment extends PageCommonFragment implements ActionBarProvider {

    public AntivirusSettings model;
    /**
     * Created in onViewCreated; refreshList and the removal methods assume it already exists.
     */
    public WhiteListAdapter listAdapter;

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antivirus_ignored_threats_list_page;
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listAdapter = new WhiteListAdapter();
        // Selecting a row removes it at once; this code has no confirmation step.
        listAdapter.setSelectionListener(this::removeThreat);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);

        // The root view group is cast to EmsActionBar; any other root type throws
        // ClassCastException here and in the title updates.
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setMoreMenuProvider(new ActionBarListener() {
            @Override
            public void onCreateMenu(Menu menu) {
                menu.add(0, R.id.remove_all, 0, R.string.common_remove_all);
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.remove_all) {
                    // Removes every entry the page shows, as the objects that the list holds.
                    List<ThreatItem> all = new ArrayList<>(listAdapter.getItems().appsSection.getItems());
                    // The copy is needed because removeThreats removes rows from these sections
                    // while looping over its argument.
                    all.addAll(listAdapter.getItems().filesSection.getItems());
                    removeThreats(all);
                    return true;
                }
                return false;
            }

            @Override
            public int getMenuStyle() {
                return PopupMenuStyles.getPopupMenuStyle(this);
            }
        });

        refreshList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = getViewModel(AntivirusSettings.class);
    }

    public final void refreshList() {
        List<ThreatItem> whiteList = model.getIgnoredThreats();

        // A null list leaves the title and the adapter unchanged.
        if (whiteList != null) {
            LinkedList<ThreatItem> application = new LinkedList<>();
            LinkedList<ThreatItem> other = new LinkedList<>();

            for (ThreatItem threatItem : whiteList) {
                if (threatItem.isApplicationThreat()) {
                    application.add(threatItem);
                } else {
                    other.add(threatItem);
                }
            }

            EmsActionBar actionBar = (EmsActionBar) getContainer();
            @StringRes int titleRes = ThreatUtils.hasUnsafeEntry(whiteList) ? R.string.antivirus_ignore_detections : R.string.antivirus_ignore_rules;
            actionBar.setTitle(titleRes);

            listAdapter.getItems().setItems(application, other);

            // Opening the page with an empty ignore list closes it immediately.
            finishIfEmpty();
        }
    }

    public final void finishIfEmpty() {
        if (listAdapter.getItems().getCount() == 0) {
            // Runs after every refresh and removal, so removing the last row returns to the
            // previous page.
            getNavigator().getPageState().popBackStack();
        }
    }

    public final void removeThreat(ThreatItem item) {
        removeThreats(Collections.singletonList(item));
    }

    public final void removeThreats(List<ThreatItem> itemsToRemove) {
        // The model is updated first, so the title check below sees the list after the removal.
        model.removeIgnoredThreats(itemsToRemove);
        for (ThreatItem item : itemsToRemove) {
            listAdapter.getItems().removeItem(item);
        }
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        @StringRes int titleRes = ThreatUtils.hasUnsafeEntry(model.getIgnoredThreats()) ? R.string.antivirus_ignore_detections : R.string.antivirus_ignore_rules;
        actionBar.setTitle(titleRes);

        finishIfEmpty();
    }
}
