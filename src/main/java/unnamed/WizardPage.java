/*
 * Abstract base for a page shown inside a NavigableScreen. onEnter binds the page to the screen,
 * sets up the presenter and host state, applies the current access rules and subscribes the page
 * to EventBus3; release unbinds it. Navigation calls go to a NavigationHandler when one is set,
 * and otherwise to the screen, skipped while it is null; replaceScreen and closePage are also
 * skipped while navigation is locked. A pause records a time, and a later resume calls the
 * screen's finishFlow2 once if a forward move is pending.
 */
package unnamed;

import android.content.Context;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.framework.commands.Handler;

public abstract class WizardPage extends CallbackItem implements AbstractClickFragment.ActionListener, ActionCard.Listener, EnumSelectionHost<ExtraKey>, AbstractClickFragment.ModeChangeListener, ConfigProvider, ExecutionListener, EventSubscriber, ComponentProvider4 {
    /**
     * Set by onEnter and cleared by release; most methods check it for null first.
     */
    public NavigableScreen screen;
    /**
     * When set, back and navigate requests go to it instead of the screen.
     */
    public NavigationHandler navigationHandler;
    public boolean contentTintLocked;
    /**
     * Blocks only replaceScreen and closePage; navigateBack and navigateTo ignore it.
     */
    public boolean navigationLocked;
    public PagePath pagePath;
    public boolean refreshPending;
    /**
     * Holds the getCurrentTime value taken at the last pause, which refreshIfNeeded compares
     * against.
     */
    public long savedSdkVersion;
    /**
     * Starts true and is cleared by release.
     */
    public boolean active = true;

    public abstract class NavigationHandler {
        public abstract void onBackPressed();

        /**
         * The default does nothing but log.
         */
        public void onNavigate(GuiModuleNavigationPath canNavigateTo) {
            Logger3.log(getClass(), "${993}");
        }
    }

    public class ProgressHandler {
        public void onProgressVisibilityChanged(boolean visible) {
            // Uses getScreen() unchecked, so it needs the page to be between onEnter and release.
            WizardPage.this.getScreen().setProgressVisible(visible);
        }
    }

    @Override
    public void onActionSelected(int i) {
    }

    @Override
    public void onDefaultAction() {
    }

    public void onPrepared() {
    }

    /**
     * A debug command (a menu action id) picked on the page's screen; a page that offers debug
     * actions handles it, a wizard host (WizardHost) passes it on to its current page.
     */
    public void onDebugCommand(int command) {
    }

    @Override
    public abstract ContentFragment2 getHostState();

    public boolean canGoBack() {
        return true;
    }

    /**
     * A reusable page stays on the back stack when another page opens over it; a page that is not
     * is dropped from the stack, so going back never returns to it.
     */
    public boolean isReusable() {
        return true;
    }

    /**
     * Order matters here. The screen is stored first because every later step reaches it through
     * getScreen(), and the presenter gets this page attached before its mode, severity and loading
     * state are set. Both the presenter's host state and the page's own get the screen as parent
     * callback before access rules are applied to them.
     */
    public void onEnter(NavigableScreen navigableScreen) {
        this.screen = navigableScreen;
        navigableScreen.getPresenter().attachView(this);
        onModeChanged(AccountTypeMapper.getAccountType());
        getScreen().getPresenter().setMode(ActionCard.Mode.STANDARD);
        onThreatSeverityChanged(ThreatSeverity.UNDEFINED);
        getScreen().getPresenter().setLoading(false);
        getScreen().getPresenter().getHostState().setParentCallback(navigableScreen);
        getHostState().setParentCallback(navigableScreen);
        applyAccessRules(EventBus3.createTask(EventSource.ACCESS_RULES).getResult());
        getHostState().onReset();
        EventBus3.registerListener(this);
        // A screen being restored keeps its padding; only a fresh one gets the HIDDEN toolbar
        // padding.
        if (!navigableScreen.isRestoring()) {
            getHostState().applyHorizontalPadding(ToolbarMode.HIDDEN);
        }
        setToolbarVisible(false);
    }

    /**
     * The page's screen is paused: the time is noted for {@link #refreshIfNeeded()}.
     */
    public void onPause() {
        recordSdkVersion();
    }

    /**
     * The page's screen is shown again: a refresh that became pending meanwhile is applied.
     */
    public void onResume() {
        refreshIfNeeded();
    }

    /**
     * The page's view is being detached from its screen, just before the page is released.
     * Subclasses drop what they hold for the view.
     */
    public void onDestroyed() {
    }

    public void recordSdkVersion() {
        this.savedSdkVersion = ServiceLocator2.getModule(AndroidVersion.class).getCurrentTime();
    }

    public void refreshIfNeeded() {
        // Both conditions must hold, and && checks the time first. With 1000 saved, a current time
        // of 1101 passes (1100 < 1101) and clears the pending flag. A current time of 1100 fails
        // and leaves the flag set for a later resume.
        if (this.savedSdkVersion + 100L < ComponentLocator.getComponent(AndroidVersion.class).getCurrentTime() && consumeRefreshPending()) {
            getScreen().finishFlow2();
        }
    }

    /**
     * Marks the page to move on (the screen's finishFlow2) when it is shown again after a pause
     * ({@link #refreshIfNeeded()}); a wizard host (WizardHost) sets it on the pages it opens while
     * a forward move is pending.
     */
    public void setForwardPending(boolean pending) {
        this.refreshPending = pending;
    }

    /**
     * Returns the flag and clears it, so a second call in a row returns false.
     */
    public final boolean consumeRefreshPending() {
        boolean pending;
        pending = this.refreshPending;
        this.refreshPending = false;
        return pending;
    }

    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.EVERYONE;
    }

    /**
     * The access level the page needs (its {@link #getAccessLevel()}).
     */
    @Override
    public AccessLevel getConfig() {
        return getAccessLevel();
    }

    /**
     * Returns SESSION unless a subclass overrides it.
     */
    public ModeSource getModeSource() {
        return ModeSource.SESSION;
    }

    public NavigableScreen getScreen() {
        return this.screen;
    }

    public void resetContent() {
        getHostState().onReset();
    }

    @Handler(declaredIn = EventTypes.class, key = "SCREEN_ORIENTATION_CHANGED")
    public void onScreenOrientationChanged(int orientation) {
        // Runs only with the device feature flag set and a screen bound. Here a restoring screen
        // gets VISIBLE, whereas onEnter skips padding for a restoring screen.
        if (ServiceLocator2.getModule(DeviceInfo2.class).hasFeatureFlag() && getScreen() != null) {
            getHostState().applyHorizontalPadding(getScreen().isRestoring() ? ToolbarMode.VISIBLE : ToolbarMode.HIDDEN);
        }
    }

    public void setToolbarVisible(boolean visible) {
        NavigableScreen navigableScreen = this.screen;
        if (navigableScreen != null) {
            navigableScreen.setToolbarVisible(visible);
        }
    }

    public void navigateBack() {
        if (this.navigationHandler != null) {
            this.navigationHandler.onBackPressed();
        } else if (this.active && this.screen != null) {
            this.screen.goBack();
        }
    }

    public void setNavigationLocked(boolean locked) {
        this.navigationLocked = locked;
    }

    @Override
    public void onItemClicked(int itemId) {
        // Ids are compared with the min values of ItemDefinitions' primary and secondary items.
        // Any other id is ignored, as is the secondary one when pagePath is null.
        if (itemId == ItemDefinitions.primaryItem.getMinValue()) {
            navigateBack();
        } else if (itemId == ItemDefinitions.secondaryItem.getMinValue() && this.pagePath != null) {
            openPage(this.pagePath);
        }
    }

    public void setContentTintLocked(boolean locked) {
        this.contentTintLocked = locked;
    }

    public void openPage(PagePath pagePath) {
        // Hands the path to EventBus3 under SettingKeys3.pagePathKey instead of using the screen.
        EventBus3.createTaskWithParams(SettingKeys3.pagePathKey, pagePath);
    }

    @Handler(declaredIn = AppEvents.class, key = "${1510}")
    public void reload() {
        if (this.screen != null) {
            this.screen.setFullscreen(true);
        }
        applyAccessRules(EventBus3.createTask(EventSource.ACCESS_RULES).getResult());
        resetContent();
    }

    public void setNavigationHandler(NavigationHandler navigationHandler) {
        this.navigationHandler = navigationHandler;
    }

    public void setContentTint(int i) {
        // Skipped while the tint is locked by setContentTintLocked or no screen is bound.
        if (!this.contentTintLocked && this.screen != null) {
            this.screen.getPresenter().setContentTint(i);
        }
    }

    @Handler(declaredIn = EventTypes.class, key = "${565}")
    public void onThreatSeverityChanged(ThreatSeverity threatSeverity) {
        if (getScreen() != null && getScreen().getPresenter() != null) {
            getScreen().getPresenter().setThreatSeverity(threatSeverity);
        }
    }

    public void applyAccessRules(AccessRule accessRule) {
        // The dialog needs a screen, but the host state gets the rules even without one.
        if (getScreen() != null) {
            getScreen().showDialogFragment(accessRule);
        }
        getHostState().setAccessRules(accessRule);
    }

    @Override
    public void onModeChanged(LicenseType licenseType) {
        getHostState().setMode(licenseType);
    }

    public void replaceScreen(RangeRule timeRange, RangeRule animRes) {
        if (!this.navigationLocked && this.screen != null) {
            this.screen.replaceScreen(timeRange, animRes);
        }
    }

    public void closePage() {
        if (!this.navigationLocked && this.screen != null) {
            this.screen.closePage();
        }
    }

    public void navigateTo(GuiModuleNavigationPath navigationPath) {
        if (this.navigationHandler != null) {
            this.navigationHandler.onNavigate(navigationPath);
        } else if (this.screen != null) {
            this.screen.canNavigateTo(navigationPath);
        }
    }

    @Override
    public void execute(AccessLevel accessLevel, ExecutionListener.CompletionCallback callback) {
        // With no screen, the call is dropped and the callback is not invoked.
        if (this.screen != null) {
            this.screen.execute(accessLevel, callback);
        }
    }

    @Override
    public void executeAt(int i, AccessLevel accessLevel, ExecutionListener.CompletionCallback callback) {
        if (this.screen != null) {
            this.screen.executeAt(i, accessLevel, callback);
        }
    }

    @Override
    public void release() {
        // super.release runs first; then the page is marked inactive and its screen dropped, so
        // later screen-based calls do nothing.
        super.release();
        this.active = false;
        this.screen = null;
    }

    @Override
    public void onCloseRequested() {
        EventBus3.execute(SettingsKeys8.portKey);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public void setOnRefresh(EnumKeyedBuilder<ExtraKey> builder) {
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        // Unchecked cast of what ComponentAccessKt.getFeature returns; a wrong type fails with
        // ClassCastException where the caller uses the result.
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public void addLoadListener(EnumBundle<ExtraKey> bundle) {
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }

    public AbstractClickFragment.ActionListener getActionListener() {
        return this;
    }
}
