/*
 * Drives the main dashboard page. onCreate caches the view models and refreshes the scan state;
 * onViewCreated binds the child views, builds the drawer, restores the action bar's scroll state,
 * sets up the feature card and wires the listeners. Most click paths end in openDefaultScreen,
 * which opens the page LicenseFactory builds from the registry's device module. On phones a drawer
 * holds a DrawerMenuFragment; on tablets the drawer is locked closed and its container hidden.
 * Fields are filled only in onCreate and onViewCreated, so any method that touches them needs both
 * to have run first.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.activitylog.gui.component.DashboardActivityLogComponent;
import com.quanorix.ems.gui.dashboard.view.ScrollContainer;
import com.quanorix.ems.guipages.pagecomponents.DashboardActionBarComponent;
import com.quanorix.ems.guipages.pagecomponents.DashboardStatusComponent;
import com.quanorix.ems.guipages.pagecomponents.DashboardTilesComponent;
import com.quanorix.ems.guipages.pagecomponents.ScanButtonComponent;
import com.quanorix.ems.guipages.pagecomponents.featurepromocard.FeaturePromoCardComponent;
import com.quanorix.ems.guipages.view.TileView;
import com.quanorix.ems.notifications.notificationCenters.dashboardNotificationCenter.gui.DashboardNotificationCenterComponent;
import com.quanorix.ems.notifications.notificationCenters.marketingNotificationCenter.MarketingNotificationCenterComponent;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Dashboard")
public class DashboardPage extends AuthorizationPageActivity {

    /**
     * The four view model fields are filled in onCreate, and setupFeatureCard observes two of
     * them.
     */
    public ActivationStatusViewModel modeViewModel;
    public ProtectionFeatureTracker promoViewModel;
    public BankingStatusViewModel featureViewModel;
    public ScanFacade dashboardViewModel;
    public DashboardStatusComponent statusComponent;
    public DashboardActionBarComponent actionBar;
    public ImageView drawerButton;
    public FeaturePromoCardComponent featureCard;
    public ScanButtonComponent scanButton;
    public DashboardTilesComponent tilesComponent;
    public DashboardActivityLogComponent activityLogComponent;
    public DrawerLayout drawerLayout;
    public FrameLayout drawerContainer;
    public ScrollContainer scrollContainer;
    public MarketingNotificationCenterComponent marketingNotificationCenter;
    public DashboardNotificationCenterComponent notificationCenter;
    /**
     * Whether this footer is visible is decided by updateFooterBranding.
     */
    public View footerBranding;

    public void onPremiumButtonClick(View view) {
        openPremiumScreen(view);
    }

    private void openPremiumScreen(View view) {
        // Opens a new ScanContainerFragment through the navigator on each call.
        getNavigator().openPage(new ScanContainerFragment());
    }

    public void onInfoButtonClick(View view) {
        openInfoScreen(view);
    }

    private void openInfoScreen(View view) {
        // Opens a new ActivityLogFragment through the navigator on each call.
        getNavigator().openPage(new ActivityLogFragment());
    }

    public void onStatusViewClick(View view) {
        onStatusClick(view);
    }

    private void onStatusClick(View view) {
        // In NORMAL status, only a free license or a special-offer discount opens the default screen. Any other
        // status scrolls toward the status component.
        ThreatSeverity mode = modeViewModel.getStatusLiveData().getValue();
        if (mode == ThreatSeverity.NORMAL) {
            PremiumState license = modeViewModel.getNotifications()
                    .getValue();
            // A null notification value opens nothing, and neither does a license that is not FREE
            // and has no filter applied.
            if (license != null && (license.isFilterApplied() || license.getLicenseType() == LicenseType2.FREE)) {
                openDefaultScreen();
            }
        } else {
            // The scroll target is the status component's height, which animateScrollTo scales to
            // 68 percent.
            animateScrollTo(statusComponent.getComponentHeight());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.page_dashboard;
    }

    private void onFeatureClick(TileInfo featureInfo) {
        // Each tile carries its own action, and that action decides what to open with the
        // navigator.
        featureInfo.getAction().open(getNavigator());
    }

    private void onFeatureClosed(View view) {
        // mark feature as dismissed
        promoViewModel.recordDismissal(Clock.now());

        // The dismissal time goes to the tracker first; then the card is set to GONE, so it also
        // takes no layout space.
        featureCard.setVisibility(View.GONE);
    }

    private void onFeatureStateChanged(LicenseType2 status) {
        // Feature state changes and mode changes both refresh the whole card, and neither looks at
        // the new value.
        featureCard.refresh();
    }

    private void onScanModeChanged(ThreatSeverity mode) {
        featureCard.refresh();
    }

    private void onDrawerButtonClick(View view) {
        // Uses the same gravity as the open and close calls, so the check looks at the drawer's
        // actual side.
        if (drawerLayout.isDrawerOpen(getDrawerGravity())) {
            closeDrawer(true);
        } else {
            openDrawer(true);
        }
    }

    public void openDrawer(boolean animated) {
        // Only phones open the drawer, because setupDrawer locks it on tablets. Scan results are
        // reset before it opens.
        if (!DeviceUtils.isTablet(getContext())) {
            dashboardViewModel.resetScanResults();
            drawerLayout.openDrawer(getDrawerGravity(), animated);
        }
    }

    private void onScrolled(int scrollY) {
        actionBar.onScrollChanged(scrollY);
        statusComponent.onScroll(scrollY);
        // The status component moves at half the scroll speed: scrollY 301 gives 150.5, and the
        // int cast makes it 150.
        statusComponent.setY((int) (scrollY * 0.5f));
    }

    public void onFullReportClick(View view) {
        onActionButtonClick(view);
    }

    private void onActionButtonClick(View view) {
        openDefaultScreen();
    }

    public void onScanButtonClick(View view) {
        onScanClick(view);
    }

    private void onScanClick(View view) {
        openDefaultScreen();
    }

    public final void openDefaultScreen() {
        ModuleLookup registry = getViewModel(ModuleLookup.class);
        getNavigator().openPage(LicenseFactory.createLicense(registry.getDeviceModule()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored as a float; restoreScrollPosition reads it back with getFloat and casts it to
        // int. It is stored before the super call.
        outState.putFloat("KEY_SCROLLED_POSITION", scrollContainer.getScrollY());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The rating prompt helper is called on each start of the page.
        RatingPromptHelper.showRatingPrompt(getHostActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        ScanFacade model = getViewModel(ScanFacade.class);
        // The scan in the facade is cancelled each time the page stops.
        model.cancelScan();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each of these views must exist in page_dashboard, because the setup calls below use them
        // without null checks.
        actionBar = view.findViewById(R.id.dashboard_action_bar);
        statusComponent = view.findViewById(R.id.status_component);
        marketingNotificationCenter = view.findViewById(R.id.marketing_notification_center_component);
        notificationCenter = view.findViewById(R.id.dashboard_notification_center_component);
        featureCard = view.findViewById(R.id.dashboard_feature_card_component);
        scanButton = view.findViewById(R.id.dashboard_scan_button_component);
        tilesComponent = view.findViewById(R.id.dashboard_tiles_component);
        activityLogComponent = view.findViewById(R.id.dashboard_activity_log);
        drawerLayout = view.findViewById(R.id.dashboard_container);
        drawerContainer = view.findViewById(R.id.fl_drawer_container);
        drawerButton = view.findViewById(R.id.drawer_button);
        scrollContainer = view.findViewById(R.id.dashboard_scroll_container);
        footerBranding = view.findViewById(R.id.footer_branding);

        // refreshFooter, setupComponents and setupListeners run only after every field above is
        // bound, since each of them reads those fields.
        view.requestFocus();
        refreshFooter();
        setupComponents(savedInstanceState);
        setupListeners();

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These must be set here, before onViewCreated, because setupFeatureCard observes
        // featureViewModel and modeViewModel.
        modeViewModel = getViewModel(ActivationStatusViewModel.class);
        promoViewModel = getViewModel(ProtectionFeatureTracker.class);
        featureViewModel = getViewModel(BankingStatusViewModel.class);
        dashboardViewModel = getViewModel(ScanFacade.class);

        // The scan state is refreshed once each time the page is created.
        getViewModel(ScanFacade.class).refreshScanState();
    }

    @SuppressLint("RtlHardcoded")
    public final int getDrawerGravity() {
        // Right when LocaleUtils.isSupported() is true, otherwise left; the drawer container's
        // layout gravity, the open and close calls and the isDrawerOpen checks all use this value.
        return LocaleUtils.isSupported() ? Gravity.RIGHT : Gravity.LEFT;
    }

    public final void onTileClick(TileView tile) {
        // A tile whose status is PREMIUM_REQUIRED goes to the default screen instead of its own
        // description action.
        if (AttentionStatus.PREMIUM_REQUIRED == tile.getStatus()) {
            openDefaultScreen();
        } else {
            CardDescriptor tileInfo = tile.getDescriptor();
            tileInfo.getDescription().open(getNavigator());
        }
    }

    public void animateScrollTo(int y) {
        scrollContainer.clearAnimation();
        ObjectAnimator scrollAnimation = ObjectAnimator.
                ofInt(scrollContainer, "scrollY", (int) (y * 0.68));
        scrollAnimation.setDuration(500);
        scrollAnimation.setInterpolator(new FastOutSlowInInterpolator());
        scrollAnimation.start();
    }

    public final void restoreScrollPosition(@Nullable Bundle savedInstanceState) {
        final float scrollPosition;
        // Without saved state, the action bar starts as if the page were at the top, at 0.
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getFloat("KEY_SCROLLED_POSITION", 0f);
        } else {
            scrollPosition = 0;
        }

        // The action bar gets its lifecycle owner before the saved offset is passed to it; only
        // the action bar receives that offset here.
        actionBar.attachLifecycleOwner(this);
        actionBar.onScrollChanged((int) scrollPosition);
    }

    public void closeDrawer(boolean animated) {
        // Uses the same phone-only check as openDrawer, since on tablets the drawer stays locked
        // closed.
        if (!DeviceUtils.isTablet(getContext())) {
            drawerLayout.closeDrawer(getDrawerGravity(), animated);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null-guarded because these fields are set only once onViewCreated has bound them.
        if (activityLogComponent != null) {
            activityLogComponent.startObserving();
        }
        if (statusComponent != null) {
            statusComponent.updateLastScanTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activityLogComponent != null) {
            // Stops the activity log observation that onResume started.
            activityLogComponent.stopObserving();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open drawer and consumes the event; only when no drawer is open
        // does it go to super.
        boolean closeDrawer = drawerLayout.isDrawerOpen(getDrawerGravity());
        if (closeDrawer) {
            closeDrawer(true);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    public void lockDrawer() {
        // Used on tablets: the drawer is locked closed and its container is set to GONE.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerContainer.setVisibility(View.GONE);
    }

    public void unlockDrawer() {
        // Used on phones; this undoes lockDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * initialize tablet or phone optimized dashboard
     */
    public final void setupComponents(@Nullable Bundle savedInstanceState) {
        // setupDrawer runs first; restoreScrollPosition attaches the action bar's lifecycle owner;
        // the feature card is set up before the other components are attached.
        setupDrawer();
        restoreScrollPosition(savedInstanceState);
        setupFeatureCard();

        statusComponent.attachLifecycleOwner(this);
        marketingNotificationCenter.attachLifecycleOwner(this);
        notificationCenter.attachLifecycleOwner(this);
        scanButton.attachLifecycleOwner(this);
        // Tile clicks go to onTileClick, which picks between the default screen and the tile's own
        // action.
        tilesComponent.setOnTileClickListener((TileView tile) -> onTileClick(tile));
        tilesComponent.attachLifecycleOwner(this);

        activityLogComponent.attachLifecycleOwner(this);
        activityLogComponent.setListScrollable(false);
    }

    public final void setupDrawer() {
        if (DeviceUtils.isTablet(drawerLayout.getContext())) {
            lockDrawer();
            // On a tablet, the child fragment is removed only when exactly one is present; with
            // none, or with several, nothing is removed.
            if (getChildFragmentManager().getFragments().size() == 1) {
                getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().getFragments().get(0)).commit();
            }
        } else {
            unlockDrawer();
            // replace removes whatever fragment already sits in the container, so creating the
            // view again leaves a single drawer menu.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_drawer_container, new DrawerMenuFragment())
                    .commit();
            ((DrawerLayout.LayoutParams) drawerContainer.getLayoutParams()).gravity = getDrawerGravity();
            // The drawer button gets a click listener only on phones.
            drawerButton.setOnClickListener((View view) -> onDrawerButtonClick(view));
        }
    }

    public final void updateFooterBranding() {

        // Order of checks: the beta flag shows the footer without binding a logo; otherwise the
        // vendor branding binds its logo when settings are enabled and the branding item is
        // available; in every other case the footer is hidden.
        if (AppSettings3.getInstance().betaFeaturesEnabled) {
            footerBranding.setVisibility(View.VISIBLE);
        } else if (SettingsAccess.isEnabled() && SettingsAccess.getConfig().poweredByVendor.isAvailable()) {
            ImageView brandingLogoView = footerBranding.findViewById(R.id.footer_logo);
            BrandingItem brandingSetting = SettingsAccess.getConfig().poweredByVendor;

            ViewBinders.bindImage(brandingLogoView, brandingSetting);

            footerBranding.setVisibility(View.VISIBLE);
        } else {
            footerBranding.setVisibility(View.GONE);
        }
    }

    public final void setupListeners() {
        actionBar.setPremiumButtonListener(new ClickListenerAdapter(this));
        statusComponent.setPremiumButtonListener(new ClickDelegate(this));
        scanButton.setOnButtonClickListener(new ClickDelegate3(this));
        activityLogComponent.setOnFullReportClickListener(new FullReportClickListener(this));
        statusComponent.setOnClickListener(new StatusClickListener(this));
        // The value the container reports is passed to onScrolled as its scrollY.
        scrollContainer.setVerticalScrollListener((int scrollBy) -> onScrolled(scrollBy));
    }

    public final void setupFeatureCard() {
        // initialize feature card
        featureCard.setShowUnvisitedFeatures(true);
        featureCard.setOnFeatureClickListener((featureInfo) -> onFeatureClick(featureInfo));
        featureCard.setOnCloseListener((View view) -> onFeatureClosed(view));
        featureCard.attachLifecycleOwner(this);
        // Reloaded only after the click listeners and the lifecycle owner are in place.
        featureCard.reload();

        // listen for changes that could affect feature card
        featureViewModel.getStatusData().observe(this, (status) -> onFeatureStateChanged(status));
        modeViewModel.getStatusLiveData().observe(this, (mode) -> onScanModeChanged(mode));
    }

    public final void refreshFooter() {
        // The only step is updateFooterBranding; onViewCreated calls this before the components
        // are set up.
        updateFooterBranding();
    }
}
