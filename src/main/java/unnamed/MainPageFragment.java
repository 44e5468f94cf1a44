package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.bankingprotection.ui.applicationlist.ApplicationGridListComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * The banking &amp; payment protection's main page (PK_BP_MAIN of BankingProtectionPagesFragment,
 * shown by ActivationFinishedStep): the protected apps as the safe launcher's grid
 * (ApplicationGridListComponent, as SafeLauncherActivity fills it), filtered by the search field,
 * each launched through the check of the safe launch (SafeLauncherViewModel.launchInApp). The
 * manage button, the empty list and the "more" menu (FeatureMenuHelper) open the manage-apps page,
 * as the safe launcher's settings button does through SAFE_LAUNCHER_MANAGE in the arguments; the
 * menu's disable ends the pages with result 3, on which ActivationFinishedStep turns the protection
 * off. The views are those of the app's id table (bp_main_filter, component_safe_launcher_edit).
 */
public class MainPageFragment extends PageCommonFragment implements PageHost, ActionBarProvider, PaymentProtection.PaymentProtectionMenuCallback {
    /** Result of the page that opens the manage-apps page (BankingProtectionWizard). */
    public static final int RESULT_MANAGE_APPS = 1;

    public SafeLauncherViewModel viewModel;
    public ApplicationGridListComponent applicationList;
    public BitmapLruCache iconsCache;

    /**
     * The page for the arguments of the banking pages. SAFE_LAUNCHER_MANAGE is taken out of them,
     * so the manage-apps page opens once, not each time the main page is shown again.
     */
    public static MainPageFragment newInstance(@Nullable Bundle args) {
        Bundle pageArgs = new Bundle();
        if (args != null && args.getBoolean("SAFE_LAUNCHER_MANAGE")) {
            pageArgs.putBoolean("SAFE_LAUNCHER_MANAGE", true);
            args.remove("SAFE_LAUNCHER_MANAGE");
        }
        MainPageFragment page = new MainPageFragment();
        page.setArguments(pageArgs);
        return page;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bp_page_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(SafeLauncherViewModel.class);
        iconsCache = new BitmapLruCache(
                ResourceHelper.getDimensionPixelSize(R.dimen.applock_list_icon_width),
                ResourceHelper.getDimensionPixelSize(R.dimen.applock_list_icon_height),
                requireContext().getResources());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(R.string.banking_protection_label);
        actionBar.setHelpPage(PaymentProtection.paymentProtectionHelp);
        actionBar.setMoreMenuProvider(this);

        applicationList = view.findViewById(R.id.component_safe_launcher_app_list);
        applicationList.setLauncherIconsCache(iconsCache);
        applicationList.setEmptyView(view.findViewById(R.id.bp_main_list_empty_view));
        applicationList.setOnApplicationClickListener(this::onApplicationClicked);
        view.findViewById(R.id.bp_main_list_empty_view).setOnClickListener(v -> manageApps());
        view.findViewById(R.id.component_safe_launcher_edit).setOnClickListener(v -> manageApps());
        EditText filter = view.findViewById(R.id.bp_main_filter);
        filter.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                applicationList.filterItems(filter.getText().toString());
            }
        });
        viewModel.getNames().observe(getViewLifecycleOwner(), this::showApplications);

        if (savedInstanceState == null && requireArguments().getBoolean("SAFE_LAUNCHER_MANAGE")) {
            view.post(this::manageApps);
        }
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onDestroy() {
        iconsCache.clear();
        super.onDestroy();
    }

    public final void showApplications(List<String> names) {
        applicationList.setItems(ApplicationItemFactory.create(requireContext(), names));
    }

    /**
     * Only app rows launch (as in SafeLauncherActivity); the title of a row is its package name.
     */
    public final void onApplicationClicked(int position, GroupItem item) {
        if (item instanceof ApplicationItem) {
            viewModel.launchInApp(item.getTitle());
        }
    }

    @Override
    public void disableFeature() {
        dismissWithResult(3);
    }

    @Override
    public void manageApps() {
        dismissWithResult(RESULT_MANAGE_APPS);
    }

    @Override
    public void onCreateMenu(Menu menu) {
        FeatureMenuHelper.addMenuItems(this, menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return FeatureMenuHelper.onMenuItemSelected(this, item);
    }
}
