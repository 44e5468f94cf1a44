/*
 * Shows the app-lock screen: a searchable grid of apps, a description with a learn-more link, and
 * an overflow menu to open settings or turn the feature off. onCreate fetches the shared
 * SecuritySettingsViewModel and onAttach builds the icon cache. onViewCreated then builds the
 * action bar, header, description and grid, and observes the view model's item list, whose every
 * change replaces the adapter's items. A tap goes from the adapter listener to toggleProtection,
 * which flips the row and writes a LockedAppInfo back to the view model. The filter watcher is
 * added in onResume and removed in onPause, so filtering only happens while the page is resumed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quanorix.commongui.gui.common.view.EmptyRecyclerView;
import com.quanorix.ems.gui.view.ClearableEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

import java.util.List;

@FirstDive("AppLock main")
public class AppLockFragment extends PageCommonFragment implements ActionBarProvider {
    public SecuritySettingsViewModel appLockViewModel;
    public AppLockAdapter adapter;
    public EmptyRecyclerView recyclerView;
    public ClearableEditText filterEditText;
    public BitmapLruCache iconLoader;
    /**
     * Runs on each edit. It filters the adapter by the full current text and returns to the first
     * row, so a shorter result list isn't left scrolled past its end.
     */
    public final TextWatcher filterWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextEdited() {
            adapter.getFilter().filter(filterEditText.getText().toString());
            recyclerView.scrollToPosition(0);
        }
    };

    /**
     * The markupTag of the tapped link is not read, so any link in the description opens the same
     * help page and logs the same event.
     */
    private void onLearnMoreClick(String markupTag) {
        getViewModel(ProtectionEventHandler.class).onEvent(AppLockHelp.appLockPage);
        EventLogger logger = getViewModel(EventLogger.class);
        logger.logEvent("App_Lock_Learn_More");
    }

    /**
     * Only items whose ordinal is 1 are cast to NamedGroupItem and toggled; any other ordinal
     * leaves the item unchanged. The row is flipped and redrawn first, then its new state goes to
     * the view model keyed by its raw name. For example, a selected row becomes unselected and is
     * sent as UNPROTECTED.
     */
    public final void toggleProtection(int position, Groupable item) {
        LockedAppInfo changed;
        if (1 == item.getOrdinal()) {
            NamedGroupItem appGroupItem = (NamedGroupItem) item;
            appGroupItem.setSelected(!appGroupItem.isSelected());
            adapter.updateItem(position, appGroupItem);

            LockedAppInfo.ProtectionState status =
                    appGroupItem.isSelected() ? LockedAppInfo.ProtectionState.PROTECTED :
                            LockedAppInfo.ProtectionState.UNPROTECTED;
            changed = new LockedAppInfo(appGroupItem.getRawName(), null, appGroupItem.getTitle(), status);
            appLockViewModel.addItem(changed);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume. Removing the watcher here stops a paused page from filtering, and
        // stops the same watcher from being added twice after the next resume.
        filterEditText.removeTextChangedListener(filterWatcher);
    }

    public final void updateApps(List<LockedAppInfo> appProtectionItems) {
        // Replaces the adapter's whole item list. It is observed with the view's lifecycle from
        // onViewCreated, so each new view (as after Back) gets the current list into its new adapter.
        adapter.setItems(AppLockItemMapper.map(appProtectionItems));
    }

    @Override
    public void onResume() {
        super.onResume();
        filterEditText.addTextChangedListener(filterWatcher);
    }

    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.USER;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
        setupHeader(view);
        setupDescription(view);
        setupRecyclerView(view);
        // Observed with the view's lifecycle, so the observer is dropped with the view. It must
        // come after setupRecyclerView, because updateApps writes into the adapter that method
        // creates.
        appLockViewModel.getItemsLiveData().observe(getViewLifecycleOwner(), this::updateApps);

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Built here because onAttach runs before onViewCreated, and setupRecyclerView hands this
        // cache to the adapter. The bitmap sizes come from the list icon dimensions.
        iconLoader = new BitmapLruCache(ResourceHelper.getDimensionPixelSize(R.dimen.applock_list_icon_width),
                ResourceHelper.getDimensionPixelSize(R.dimen.applock_list_icon_height), requireContext().getResources());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appLockViewModel = getViewModel(SecuritySettingsViewModel.class);
    }

    @Override
    public void onDestroy() {
        // The cache belongs to the fragment rather than to any one view, so it is cleared only
        // when the fragment is destroyed.
        iconLoader.clear();
        super.onDestroy();
    }

    public final void setupActionBar() {
        // Casts the root container to EmsActionBar; any other container type would throw
        // ClassCastException.
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(R.string.app_lock_feature);
        actionBar.setHelpPage(AppLockHelp.appLockPage);
        actionBar.setMoreMenuProvider(new ActionBarListener() {
            @Override
            public void onCreateMenu(Menu menu) {
                menu.add(Menu.NONE, R.id.feature_settings, 1, R.string.menu_settings);
                menu.add(Menu.NONE, R.id.feature_disable, 1, R.string.common_disable);
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for the two ids it handles and false for any other id.
                boolean success = true;
                final int itemId = item.getItemId();
                if (R.id.feature_settings == itemId) {
                    getNavigator().openPage(new AppLockSettingsFragment());
                } else if (R.id.feature_disable == itemId) {
                    // Disabling switches the feature off, returns to the main page, shows a toast,
                    // and sets the "AppLock active" scan option to false.
                    appLockViewModel.setEnabled(false);
                    getNavigator().getPageState().returnToMainPage();
                    ActivityUtils.showToast(ResourceHelper.getString2(R.string.app_lock_status_disabled));
                    ScanFacade scanFacade = getViewModel(ScanFacade.class);
                    scanFacade.setScanOption("AppLock active", false);
                } else {
                    success = false;
                }
                return success;
            }

            @Override
            public int getMenuStyle() {
                return PopupMenuStyles.getPopupMenuStyle(this);
            }
        });
    }

    public final void setupRecyclerView(View view) {
        adapter = new AppLockAdapter();
        adapter.setIconLoader(iconLoader);
        // A click and a long click both call toggleProtection, so they behave the same.
        adapter.setListener(new AppLockAdapter.Listener() {
            @Override
            public void onItemClick(int position, Groupable item) {
                toggleProtection(position, item);
            }

            @Override
            public void onItemLongClick(int position, Groupable item) {
                toggleProtection(position, item);
            }
        });
        // The span count comes from the adapter. isLayoutRTL follows LocaleUtils.isSupported()
        // rather than the view's own layout direction.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), adapter.getSpanCount()) {
            @Override
            public boolean isLayoutRTL() {
                return LocaleUtils.isSupported();
            }
        };
        // Each position's width in spans is taken from the adapter, so some rows can be wider than
        // a single grid cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView = view.findViewById(R.id.app_lock_main_list);
        recyclerView.setEmptyView(view.findViewById(R.id.app_lock_main_list_empty_view));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        filterEditText = view.findViewById(R.id.app_lock_main_filter);
        filterEditText.setForceRtlEnabled(LocaleUtils.isSupported());
        filterEditText.setHint(ResourceHelper.getHtml(R.string.app_lock_search_apps));
    }

    public final void setupDescription(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_feature_description);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        // Markup in the description string becomes spans coloured aura_normal, and a tapped link
        // calls onLearnMoreClick. LinkMovementMethod makes those spans respond to taps, and the
        // transparent highlight hides the pressed background.
        CharSequence descriptionText =
                MarkupSpanner.applyFormatting(ResourceHelper.getString2(R.string.app_lock_description_learn_more), R.color.aura_normal, false,
                        markupTag -> onLearnMoreClick(markupTag));
        textView.setText(descriptionText);
        ((ImageView) view.findViewById(R.id.iv_feature_icon)).setImageResource(R.drawable.featureicon_applock);
    }

    public final void setupHeader(View view) {
        setScrollableHeader((VerticalScrollSource) view.findViewById(R.id.connected_home_header));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_lock_main_page;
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
