/*
 * Shared core of web protection: it checks URLs and turns each verdict into a block page, a
 * security-enhance prompt or a pass-through, while reporting counts and events. checkUrl submits a
 * RESOLVE_URL request to the lazily created WebProtectionController when enabled, or treats the
 * page as safe when not; the controller's listener calls onUrlResolved, which hands the result to
 * handleVerdict. Block and prompt pages are served from a local HTTP server whose start event sets
 * proxyAddress. allowedUrls lets pages the user proceeded to skip later blocking until release
 * clears it. Subclasses supply loading, recording and browser opening.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class WebProtectionBase implements ActivatableComponent, ComponentProvider4 {

    /**
     * Created once by initModule; its start event supplies the port used in proxyAddress.
     */
    public LocalHttpServer antiphishingModule;
    public String proxyAddress;
    /**
     * Built lazily by getUrlResolver and set to null by applyState whenever the enabled flag or
     * mode changes.
     */
    public WebProtectionController urlResolver;
    public boolean enabled;
    public SettingState protectionMode;
    /**
     * The most recent page blocked or prompted for; proceedAnyway acts on it.
     */
    public TaskRecord blockedPage;
    /**
     * Task names of pages the user proceeded to; blockPage skips any token found here, and release
     * empties the set.
     */
    public Set<String> allowedUrls = new HashSet<>();


    private void onUrlResolved(int event, Object data) {
        // Only events -3 and -2 are handled as finished requests; other codes from the controller
        // are ignored.
        if (event == -3 || event == -2) {
            ResolveRequest request = (ResolveRequest) data;
            if (request.getAction() == ResolveRequest.ResolveAction.RESOLVE_URL) {
                // request.getCallback() supplies the threat type that handleVerdict treats as the
                // verdict.
                handleVerdict(request.getUrl(), request.getToken(), request.getCallback());
                ResultInfo response = request.getResponse();
                // A response code of 1 produces no verdict event; any other code is dispatched
                // along with the response's url, title and summary.
                if (response != null && response.getCode() != 1) {
                    getViewModel2(EventDispatcher2.class).dispatchTracked(WebVerdictEvent.class, response.getUrl(), response.getTitle(), response.getSummary(), response.getCode());
                }
            }
        }
    }

    private void onServiceEvent(int event, Object data) {
        // Event 1 carries a URL to load and event 0 carries the started server's port; any other
        // event is ignored.
        if (event == 1) {
            loadUrl((String) data);
            return;
        } else if (event == 0) {
            // Local server started; the data is its port
            this.proxyAddress = ("127.0.0.1:" + ((Integer) data).intValue() + "/");
            setProxyAddress(this.proxyAddress);
            return;
        }
        return;
    }

    public final void logSafePage(String url, WebThreatType threatType) {
        // Step 200 is forwarded for every page passed here, including threat verdicts logged
        // through this method; blockPage forwards 201 instead.
        getViewModel2(ScanEventForwarder.class).forwardStep(200);

        // Update summary count for safe pages
        if (threatType == WebThreatType.SAFE) {
            final EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
            final ListEntry entry = new ListEntry(LogEventType.WEB_SITES_SCANNED);
            entry.setCount(1);
            entry.setEnabled(true);
            forwarder.handleEvent(entry);
        }

        // The URL is queued under nameOutKey on every call, safe or not.
        getViewModel2(TaskQueueAdapter.class).enqueueWith(SettingsDefinitions.nameOutKey, url);
    }

    public void handleVerdict(String url, String token, WebThreatType threatType) {
        // Threat verdicts block or prompt, SAFE only logs, and the ESET_* values trigger leaving,
        // proceeding or the security-enhance choices instead of a check.
        switch (threatType) {
            case SCAM:
            case PHISHING:
            case MALWARE:
                // With no protection mode chosen yet, a threat shows the security-enhance prompt
                // instead of the block page and is still logged through logSafePage.
                if (this.protectionMode == SettingState.NOT_SET) {
                    showSecurityEnhancePage(url, token, threatType);
                    logSafePage(url, threatType);
                } else {
                    blockPage(url, token, threatType);
                    // A token already allowed is neither blocked, since blockPage checks the set
                    // as well, nor logged.
                    if (!allowedUrls.contains(token)) {
                        logSafePage(url, threatType);
                    }
                }
                return;
            case SAFE:
                logSafePage(url, threatType);
                return;
            case ESET_LEAVE_PAGE:
                // Leaving sends the browser to about:blank; markPageAsAllowed then records the
                // last blocked URL through recordBlockedPage.
                openInBrowser(url, Uri.parse("about:blank"));
                markPageAsAllowed(url);
                return;
            case ESET_UNBLOCK_PAGE:
                proceedAnyway(url);
                markPageAsAllowed(url);
                return;
            case ESET_SECURITY_ENHANCE_PAGE_LEAVE: {
                // Declining turns notification off, lets the blocked page through, then opens the
                // enhance wizard page with the SKIP option.
                getViewModel2(ProtectionSettings4.class).setNotifyEnabled(false);
                proceedAnyway(url);
                WizardNavigator.WizardPageBuilder pageBuilder = WizardNavigator.wizardPage();
                pageBuilder.put("option", EnhanceSecurityPage.Option.SKIP);
                pageBuilder.start(new EnhanceSecurityPage());
                return;
            }
            case ESET_SECURITY_ENHANCE_PAGE_ENABLE: {
                // Accepting turns notification on and blocks the page as SCAM whatever the
                // original verdict was, then opens two wizard pages in order.
                getViewModel2(ProtectionSettings4.class).setNotifyEnabled(true);
                blockPage(url, token, WebThreatType.SCAM);
                WizardNavigator.WizardPageBuilder pageBuilder = WizardNavigator.wizardPage();
                pageBuilder.put("option", EnhanceSecurityPage.Option.ENABLE);
                pageBuilder.start(new EnhanceSecurityPage());
                pageBuilder = WizardNavigator.wizardPage();
                pageBuilder.put("option", AdvancedSettingsPage.PromptType.ANTIPHISHING_BROWSER_PROMPT);
                pageBuilder.start(new AdvancedSettingsPage());
                return;
            }

        }
    }

    public void checkUrl(String url, String token) {
        if (enabled) {
            // The resolver comes from getUrlResolver so that it carries the current protection
            // mode; the verdict arrives later through onUrlResolved.
            getViewModel2(TaskScheduler2.class).submit(getUrlResolver(), new ResolveRequest(ResolveRequest.ResolveAction.RESOLVE_URL, url, token));
        } else {
            // When disabled, every URL is handled at once as SAFE.
            handleVerdict(url, token, WebThreatType.SAFE);
        }
    }

    public String getProxyAddress() {
        return this.proxyAddress;
    }

    public abstract void loadUrl(String url);

    public abstract void recordBlockedPage(String url, String token);

    /**
     * Overridable; onServiceEvent calls it after storing the address.
     */
    public void setProxyAddress(String address) {
        this.proxyAddress = address;
    }

    public final void initModule() {
        // Only the first call creates and registers the server; later calls, such as the one from
        // each enqueue, do nothing.
        if (this.antiphishingModule == null) {
            this.antiphishingModule = new LocalHttpServer("antiphishing", 0);
            this.antiphishingModule.setListener((event, data) -> onServiceEvent(event, data));
            getViewModel2(TaskScheduler2.class).register(this.antiphishingModule);
        }
    }

    public final void proceedAnyway(String url) {
        // Does nothing until a page has been blocked or prompted for.
        if (this.blockedPage != null) {
            String taskName = this.blockedPage.getTaskName();
            // Adding the task name lets the same page pass blockPage on later checks.
            this.allowedUrls.add(taskName);
            this.blockedPage.setPolicy(UserDecision.PROCEED_ANYWAY);
            getViewModel2(TaskQueueAdapter.class).enqueueWith(SettingsDefinitions.contactAltOutKey, this.blockedPage);
            PropertyStoreAdapter store = getViewModel2(PropertyStoreAdapter.class);
            Preference countKey = PrefKeys.proceedCountKey;
            // Increments the stored proceed counter, for example 3 becomes 4; the stored value
            // must be an Integer for the cast to succeed.
            store.put(countKey, ((Integer) getViewModel2(PropertyStoreAdapter.class).get(countKey)) + 1);
            // The browser is sent to the blocked page's task name, with an http prefix ensured.
            openInBrowser(url, Uri.parse(StringUtils2.ensureHttpPrefix(taskName)));
        }
    }

    public abstract void openInBrowser(String url, Uri uri);

    @Override
    public void applyState(boolean isEnabled, SettingState mode) {
        // Nothing happens when both values are unchanged; otherwise the resolver is dropped so the
        // next getUrlResolver call builds a fresh one.
        if ((isEnabled != this.enabled) || (mode != this.protectionMode)) {
            this.urlResolver = null;
            this.enabled = isEnabled;
            this.protectionMode = mode;
            if (this.enabled) {
                // Only a state that ends up enabled sends the RELOAD_LICENSE request; disabling
                // just stores the new state.
                getViewModel2(TaskScheduler2.class).submit(getUrlResolver(), new ResolveRequest(ResolveRequest.ResolveAction.RELOAD_LICENSE));
            }
        }
    }

    @Override
    public void enqueue(List<PackageInfoHolder> updates) {
        // The update list is not read; the call only makes sure the local server exists.
        initModule();
    }

    @Override
    public void release() {
        // Forgets every page the user proceeded to, so those pages are blocked again on their next
        // threat verdict.
        this.allowedUrls.clear();
    }

    public final void blockPage(String url, String token, WebThreatType threatType) {
        // Allowed tokens are skipped entirely: nothing is recorded, logged or opened.
        if (!this.allowedUrls.contains(token)) {
            recordBlockedPage(url, token);
            // Replaces the previous blocked page, so proceedAnyway acts on the latest one.
            this.blockedPage = new TaskRecord(token, System.currentTimeMillis(), threatType, url);
            getViewModel2(ScanEventForwarder.class).forwardStep(201);
            final EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
            final ListEntry entry = new ListEntry(LogEventType.WEB_SITES_BLOCKED);
            entry.setTitle(token);
            forwarder.handleEvent(entry);
            getViewModel2(TaskQueueAdapter.class).enqueueWith(SettingsDefinitions.contactOutKey, this.blockedPage);
            AntiPhishingPages.writeBlockedPage(new NamedSettings(token, threatType));
            // proxyAddress must already have been set by the server start event for this address
            // to reach the local server.
            openInBrowser(url, Uri.parse("http://" + this.proxyAddress + "blocked.html"));
        }
    }

    public final void markPageAsAllowed(String url) {
        // Passes the last blocked URL from AntiPhishingPages as the token, not a token supplied by
        // the caller.
        recordBlockedPage(url, AntiPhishingPages.getLastBlockedUrl());
    }

    public final void showSecurityEnhancePage(String url, String token, WebThreatType threatType) {
        // Unlike blockPage, it ignores allowedUrls and sends no blocked-site event.
        recordBlockedPage(url, token);
        this.blockedPage = new TaskRecord(token, System.currentTimeMillis(), threatType, url);
        AntiPhishingPages.writeSecurityEnhancePage(new NamedSettings(token, threatType));
        openInBrowser(url, Uri.parse("http://" + this.proxyAddress + "security_enhance.html"));
    }

    public final WebProtectionController getUrlResolver() {
        if (this.urlResolver == null) {
            // The listener is attached once, when the resolver is created.
            this.urlResolver = new WebProtectionController();
            this.urlResolver.setListener((event, data) -> onUrlResolved(event, data));
        }
        // The mode is pushed on every call, so a reused resolver always has the current mode.
        this.urlResolver.setProtectionMode(this.protectionMode);
        return this.urlResolver;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        // Unchecked cast from the helper's result to the requested type.
        return (T) ComponentAccessKt.getFeature(this, type);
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

}
