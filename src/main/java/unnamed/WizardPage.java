package unnamed;

import android.content.Context;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.framework.commands.Handler;

public abstract class WizardPage extends CallbackItem implements AbstractClickFragment.ActionListener, ActionCard.Listener, EnumSelectionHost<ExtraKey>, AbstractClickFragment.ModeChangeListener, ConfigProvider, ExecutionListener, EventSubscriber, ComponentProvider4 {
    public NavigableScreen screen;
    public NavigationHandler navigationHandler;
    public boolean contentTintLocked;
    public boolean navigationLocked;
    public PagePath pagePath;
    public boolean refreshPending;
    public long savedSdkVersion;
    public boolean active = true;

    public abstract class NavigationHandler {
        public abstract void onBackPressed();

        public void onNavigate(GuiModuleNavigationPath canNavigateTo) {
            Logger3.log(getClass(), "${993}");
        }
    }

    public class ProgressHandler implements ProgressListener {
        @Override
        public void onProgressVisibilityChanged(boolean z) {
            WizardPage.this.getScreen().setProgressVisible(z);
        }
    }

    @Override
    public void onActionSelected(int i) {
    }

    public void onPrepared() {
    }

    @Override
    public abstract ContentFragment2 getHostState();

    public boolean canGoBack() {
        return true;
    }

    public void attachScreen(NavigableScreen navigableScreen) {
        this.screen = navigableScreen;
        navigableScreen.getPagePresenter().attachView(this);
        onModeChanged(AccountTypeMapper.getAccountType());
        getScreen().getPagePresenter().setMode(ActionCard.Mode.STANDARD);
        onThreatSeverityChanged(ThreatSeverity.UNDEFINED);
        getScreen().getPagePresenter().setLoading(false);
        getScreen().getPagePresenter().getHostState().setParentCallback(navigableScreen);
        getHostState().setParentCallback(navigableScreen);
        applyAccessRules((AccessRule) EventBus3.createTask(EventSource.ACCESS_RULES).getResult());
        getHostState().onReset();
        EventBus3.registerListener(this);
        if (!navigableScreen.isLandscape()) {
            getHostState().applyHorizontalPadding(ToolbarMode.HIDDEN);
        }
        setToolbarVisible(false);
    }

    public void recordSdkVersion() {
        this.savedSdkVersion = ServiceLocator2.getModule(AndroidVersion.class).getCurrentTime();
    }

    public void refreshIfNeeded() {
        if (this.savedSdkVersion + 100L < ComponentLocator.getComponent(AndroidVersion.class).getCurrentTime() && consumeRefreshPending()) {
            getScreen().replaceScreenOnRefresh();
        }
    }

    public final boolean consumeRefreshPending() {
        boolean z;
        z = this.refreshPending;
        this.refreshPending = false;
        return z;
    }

    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.EVERYONE;
    }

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
    public void onScreenOrientationChanged(int i) {
        if (ServiceLocator2.getModule(DeviceInfo2.class).hasFeatureFlag() && getScreen() != null) {
            getHostState().applyHorizontalPadding(getScreen().isLandscape() ? ToolbarMode.VISIBLE : ToolbarMode.HIDDEN);
        }
    }

    public void setToolbarVisible(boolean z) {
        NavigableScreen navigableScreen = this.screen;
        if (navigableScreen != null) {
            navigableScreen.setToolbarVisible(z);
        }
    }

    public void navigateBack() {
        if (this.navigationHandler != null) {
            this.navigationHandler.onBackPressed();
        } else if (this.active && this.screen != null) {
            this.screen.goBack();
        }
    }

    public void setNavigationLocked(boolean z) {
        this.navigationLocked = z;
    }

    @Override
    public void onItemClicked(int i) {
        if (i == ItemDefinitions.primaryItem.getId()) {
            navigateBack();
        } else if (i == ItemDefinitions.adminItem.getId() && this.pagePath != null) {
            openPage(this.pagePath);
        }
    }

    public void setContentTintLocked(boolean z) {
        this.contentTintLocked = z;
    }

    public void openPage(PagePath pagePath) {
        EventBus3.createTaskWithParams(SettingKeys3.pagePathKey, pagePath);
    }

    @Handler(declaredIn = AppEvents.class, key = "${1510}")
    public void reload() {
        if (this.screen != null) {
            this.screen.setFullscreen(true);
        }
        applyAccessRules((AccessRule) EventBus3.createTask(EventSource.ACCESS_RULES).getResult());
        resetContent();
    }

    public void setNavigationHandler(NavigationHandler navigationHandler) {
        this.navigationHandler = navigationHandler;
    }

    public void setContentTint(int i) {
        if (!this.contentTintLocked && this.screen != null) {
            this.screen.getPagePresenter().setContentTint(i);
        }
    }

    @Handler(declaredIn = EventTypes.class, key = "${565}")
    public void onThreatSeverityChanged(ThreatSeverity threatSeverity) {
        if (getScreen() != null && getScreen().getPagePresenter() != null) {
            getScreen().getPagePresenter().setThreatSeverity(threatSeverity);
        }
    }

    public void applyAccessRules(AccessRule accessRule) {
        if (getScreen() != null) {
            getScreen().setAccessRules(accessRule);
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
    public void requestAccess(AccessLevel accessLevel, ExecutionListener.CompletionCallback callback) {
        if (this.screen != null) {
            this.screen.requestAccess(accessLevel, callback);
        }
    }

    @Override
    public void requestAccessWithCode(int i, AccessLevel accessLevel, ExecutionListener.CompletionCallback callback) {
        if (this.screen != null) {
            this.screen.requestAccessWithCode(i, accessLevel, callback);
        }
    }

    @Override
    public void release() {
        super.release();
        this.active = false;
        this.screen = null;
    }

    @Override
    public void onCloseRequested() {
        EventBus3.execute(UiCommands.DEFAULT);
    }

    @Override
    public DependencyProvider getDelegate() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public void setSelectionCallback(SelectionCallback<ExtraKey> callback) {
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public void setSelectionObserver(SelectionObserver<ExtraKey> observer) {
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
