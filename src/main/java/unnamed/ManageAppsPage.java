package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The choice of the protected apps (MANAGE_APPS of BankingProtectionPagesFragment, opened from the
 * main page): the installed apps (SafeLauncherViewModel.loadItems, the sorted app list) with a
 * check box each, ticked for the apps the safe launcher protects (SafeLauncherViewModel.getNames);
 * a tap adds the app to them or takes it out (SafeLauncherViewModel.updateAppSelection, which takes
 * the state the tap gave the row's check box).
 */
public class ManageAppsPage extends PageCommonFragment implements PageHost, ActionBarProvider {
    public SafeLauncherViewModel viewModel;
    public ListView listView;
    public final List<ApplicationItem> rows = new ArrayList<>();
    public final Set<String> protectedNames = new HashSet<>();

    @Override
    public int getLayoutRes() {
        return R.layout.bp_page_manage_apps;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(SafeLauncherViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.banking_protection_managed_apps_manage);
        listView = view.findViewById(R.id.bp_manage_apps_list);
        listView.setOnItemClickListener((parent, row, position, id) ->
                viewModel.updateAppSelection(rows.get(position).getTitle(), listView.isItemChecked(position)));
        viewModel.getItems().observe(getViewLifecycleOwner(), this::showApps);
        viewModel.getNames().observe(getViewLifecycleOwner(), this::showProtected);
        viewModel.loadItems();
        LocaleUtils.refreshView(view);
    }

    /**
     * One row per installed app, labelled with its name.
     */
    public final void showApps(List<AppPackage> apps) {
        List<String> packageNames = new ArrayList<>();
        for (AppPackage app : apps) {
            packageNames.add(app.getKey());
        }
        rows.clear();
        List<String> labels = new ArrayList<>();
        for (GroupItem item : ApplicationItemFactory.create(requireContext(), packageNames)) {
            rows.add((ApplicationItem) item);
            labels.add(((ApplicationItem) item).getLabel());
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, labels));
        updateChecks();
    }

    public final void showProtected(List<String> names) {
        protectedNames.clear();
        for (String name : names) {
            protectedNames.add(name.toLowerCase());
        }
        updateChecks();
    }

    public final void updateChecks() {
        for (int i = 0; i < rows.size(); i++) {
            listView.setItemChecked(i, protectedNames.contains(rows.get(i).getTitle().toLowerCase()));
        }
    }
}
