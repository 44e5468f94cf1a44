/*
 * Shows the anti-phishing page: a description with a help link, issue cards, supported and
 * unsupported browser lists, and a toggle for unwanted-content detection. onAttach builds the
 * adapters and icon cache, and onCreate fetches the view models, so both exist before
 * onViewCreated wires views, click listeners, the action bar and LiveData observers. Lists from
 * AntiphishingViewModel flow into the three adapters. Taps route back through onActionButtonClick
 * and openBrowserPage to other pages or system screens, and the view model is refreshed whenever
 * the hidden page is shown again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.view.SwitchMenuItemView;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

import java.util.List;

@AnalyticsName("Antiphishing")
@FirstDive("Antiphishing")
public class AntiphishingPage extends PageCommonFragment implements ActionBarProvider {
    /**
     * Issue cards; onViewCreated sets its click listener, which forwards button taps to
     * onActionButtonClick.
     */
    public BrowserNotificationAdapter issueAdapter;
    /**
     * Icon cache shared by both browser adapters; onDestroyView clears it.
     */
    public BitmapLruCache iconLoader;
    public ProtectionStateViewModel settings;
    /**
     * Supported and unsupported browsers use separate adapters, so each list has its own heading,
     * and its visibility follows that list alone.
     */
    public BrowserListAdapter supportedAdapter;
    public BrowserListAdapter unsupportedAdapter;
    public AntiphishingViewModel viewModel;

    /**
     * The position is ignored; the item alone decides which page opens.
     */
    private void onBrowserClicked(int position, BrowserListItem browserListItem) {
        openBrowserPage(browserListItem);
    }

    /**
     * wasEnabled is captured when the view is built. If the toggle started off, each switch to on
     * opens the advanced settings wizard, even after an off and on again in the same view. If it
     * started on, the wizard never opens.
     */
    private void onUnwantedContentToggled(boolean wasEnabled, SwitchMenuItemView switchMenuItemView, boolean enabled) {
        this.settings.setNotifyEnabled(enabled);
        switchMenuItemView.setDescription(ResourceHelper.getString2(enabled ? R.string.common_enabled : R.string.common_disabled));
        if (!wasEnabled && enabled) {
            WizardNavigator.WizardPageBuilder promptEventBuilder = WizardNavigator.wizardPage();
            promptEventBuilder.put("option", AdvancedSettingsPage.PromptType.ANTIPHISHING_MAIN_PAGE);
            promptEventBuilder.start(new AdvancedSettingsPage());
        }
    }

    /**
     * Static accessor that the anonymous menu listener in setupActionBar uses to reach the view
     * model.
     */
    public static AntiphishingViewModel getViewModel(AntiphishingPage antiphishingPage) {
        return antiphishingPage.viewModel;
    }

    private void openLearnMore(String linkText) {
        // The link text is ignored, so every link opens the same help page.
        getViewModel(ProtectionEventHandler.class).onEvent(HelpPageIds.ANTIPHISHING);
    }

    private void setIssueList(List list) {
        this.issueAdapter.setItems(list);
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE, so an empty list hides the heading. With no
     * view, only the adapter is updated.
     */
    public final void setSupportedBrowsers(List<BrowserListItem> list) {
        this.supportedAdapter.setItems(list);
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.supported_browsers_title).setVisibility(list.size() > 0 ? 0 : 8);
        }
    }

    /**
     * Same rule as the supported list: an empty list hides the unsupported heading.
     */
    public final void setUnsupportedBrowsers(List<BrowserListItem> list) {
        this.unsupportedAdapter.setItems(list);
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.unsupported_browsers_title).setVisibility(list.size() > 0 ? 0 : 8);
        }
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antiphishing_page;
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Width and height both come from browser_icon_width, so cached icons are square.
        this.iconLoader = new BitmapLruCache(ResourceHelper.getDimensionPixelSize(R.dimen.browser_icon_width), ResourceHelper.getDimensionPixelSize(R.dimen.browser_icon_width), requireContext().getResources());
        this.issueAdapter = new BrowserNotificationAdapter();
        this.supportedAdapter = new BrowserListAdapter(this.iconLoader);
        this.unsupportedAdapter = new BrowserListAdapter(this.iconLoader);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate so they are ready before onViewCreated reads settings and observes
        // viewModel.
        this.viewModel = getViewModel(AntiphishingViewModel.class);
        this.settings = getViewModel(ProtectionStateViewModel.class);
    }

    /**
     * The checks run in order: favorite, then pinned, then selected, then the fallback. An item
     * that is both favorite and pinned opens EnableAccessibilityPage. Only the selected branch
     * passes the URL and priority.
     */
    public final void openBrowserPage(BrowserListItem browserListItem) {
        if (browserListItem.isFavorite()) {
            getNavigator().openPage(new EnableAccessibilityPage());
            return;
        }
        String title = browserListItem.getTitle();
        if (browserListItem.isPinned()) {
            getNavigator().openPage(BuiltInBrowserFragment.newInstance(title));
        } else if (browserListItem.isSelected()) {
            getNavigator().openPage(AntiphishingBrowserInfoFragment.newInstance(title, browserListItem.getUrl(), browserListItem.getPriority()));
        } else {
            getNavigator().openPage(UnsupportedBrowserFragment.newInstance(title));
        }
    }

    /**
     * The primary button acts on the finding's primary end, and the secondary button acts only on
     * the accessibility-settings end. Any other id or end does nothing.
     */
    public final void onActionButtonClick(int buttonId, CardModel finding) {
        if (buttonId == R.id.primary_action_button) {
            if (AntiphishingViewModel.ACTION_ENABLE_ACCESSIBILITY == finding.getPrimaryEnd()) {
                getNavigator().openPage(new EnableAccessibilityPage());
                return;
            } else if (AntiphishingViewModel.ACTION_INSTALL_CHROME == finding.getPrimaryEnd()) {
                ActivityUtils.openMarketPage("com.android.chrome");
                return;
            } else {
                return;
            }
        }
        if (buttonId == R.id.secondary_action_button && AntiphishingViewModel.ACTION_ACCESSIBILITY_SETTINGS == finding.getSecondaryEnd()) {
            // The return intent to the main activity is stored before the app leaves for the
            // system settings screen.
            this.viewModel.setReturnIntent(new Intent(getActivity(), PageNavigator.getMainActivityClass()));
            Intent settingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            settingsIntent.setFlags(8388608);
            startActivity(settingsIntent);
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared before the superclass tears the view down; the adapters keep their
        // reference to the cache.
        this.iconLoader.clear();
        super.onDestroyView();
    }

    /**
     * The overflow menu holds a single item, Disable. Choosing it turns the feature off, leaves
     * this page and shows a toast.
     */
    public final void setupActionBar() {
        ((EmsActionBar) getContainer()).setTitle(R.string.tile_antiphishing);
        ((EmsActionBar) getContainer()).setHelpPage(HelpPageIds.ANTIPHISHING);
        ((EmsActionBar) getContainer()).setMoreMenuProvider(new ActionBarListener() {
            @Override
            public void onCreateMenu(Menu menu) {
                menu.add(0, R.id.feature_disable, 1, ResourceHelper.getString2(R.string.common_disable));
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Other item ids return false, so they are not consumed here.
                if (menuItem.getItemId() != R.id.feature_disable) {
                    return false;
                }
                AntiphishingPage.getViewModel(AntiphishingPage.this).setEnabled(false);
                AntiphishingPage.this.getNavigator().getPageState().popBackStack();
                ActivityUtils.showToast(ResourceHelper.getString2(R.string.antiphishing_status_disabled));
                return true;
            }

            @Override
            public int getMenuStyle() {
                // Here this is the listener object, not the page.
                return PopupMenuStyles.getPopupMenuStyle(this);
            }
        });
    }

    /**
     * Shared setup for both browser lists: a vertical layout and spacing of half the inner page
     * margin.
     */
    public final void setupBrowserList(View view, int listId, BrowserListAdapter browserListAdapter) {
        RecyclerView browserListView = (RecyclerView) view.findViewById(listId);
        browserListView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        browserListView.addItemDecoration(new SpacingItemDecoration(ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half)));
        browserListView.setAdapter(browserListAdapter);
    }

    public final void observeViewModel() {
        // Observers are bound to the view lifecycle, so each view built (again on Back) gets the
        // current lists and its headings follow them.
        this.viewModel.getNotifications().observe(getViewLifecycleOwner(), list -> setIssueList(list));
        this.viewModel.getSupportedBrowsers().observe(getViewLifecycleOwner(), list -> setSupportedBrowsers(list));
        this.viewModel.getUnsupportedBrowsers().observe(getViewLifecycleOwner(), list -> setUnsupportedBrowsers(list));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refresh runs when the page is shown again.
        if (!hidden) {
            this.viewModel.refresh();
        }
    }

    public final void setupDescription(View view) {
        TextView descTitle = (TextView) view.findViewById(R.id.tv_feature_description);
        // Every link span in the formatted string calls openLearnMore. LinkMovementMethod is what
        // makes those spans respond to taps.
        descTitle.setText(MarkupSpanner.applyFormatting(ResourceHelper.getString2(R.string.antiphishing_description_learn_more), R.color.aura_normal, false, linkText -> openLearnMore(linkText)));
        descTitle.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView featureIcon = (ImageView) view.findViewById(R.id.iv_feature_icon);
        featureIcon.setImageResource(R.drawable.featureicon_antiphishing);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDescription(view);
        // Adapters outlive the view, so listeners are set again on each view creation and point at
        // this page.
        this.issueAdapter.setClickListener((i, finding) -> onActionButtonClick(i, finding));
        setupNotifications(view);
        BaseListAdapter2.ItemClickListener<BrowserListItem> browserClickListener = (i, browserListItem) -> onBrowserClicked(i, browserListItem);
        this.supportedAdapter.setClickListener(browserClickListener);
        setupBrowserList(view, R.id.supported_browsers, this.supportedAdapter);
        this.unsupportedAdapter.setClickListener(browserClickListener);
        setupBrowserList(view, R.id.unsupported_browsers, this.unsupportedAdapter);
        SwitchMenuItemView unwantedContentToggle = (SwitchMenuItemView) view.findViewById(R.id.menu_item_unwanted_content_detection);
        // enabled and wasEnabled read the same state. wasEnabled is captured by the toggle lambda
        // and stays fixed for this view.
        ProtectionState protectionState = this.settings.getDefaultState();
        boolean enabled = protectionState.isPuaDetectionEnabled();
        boolean wasEnabled = protectionState.isPuaDetectionEnabled();
        unwantedContentToggle.setChecked(enabled);
        unwantedContentToggle.setDescription(ResourceHelper.getString2(enabled ? R.string.common_enabled : R.string.common_disabled));
        unwantedContentToggle.setCheckedChangeListener((toggleView, checked) -> onUnwantedContentToggled(wasEnabled, toggleView, checked));
        setupActionBar();
        // Observers are attached after the adapters are bound to their lists, so the first
        // delivered values fill lists that are already set up.
        observeViewModel();
        LocaleUtils.refreshView(view);
    }

    public final void setupNotifications(View view) {
        RecyclerView issueList = (RecyclerView) view.findViewById(R.id.notifications);
        issueList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        issueList.setAdapter(this.issueAdapter);
    }
}
