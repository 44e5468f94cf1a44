/*
 * Watches the pages that the listed browsers show, through a BrowserUrlWatcher that is created
 * lazily, and reacts to this app's own block, leave and unblock pages. enqueue stores the browser
 * list and passes it to the watcher as rules, and process asks the watcher to load them. Each URL
 * event either reports one of the app's own pages once, tracked in pendingUrl, or remembers the
 * page in lastUrlHost and lastUrl and checks it. loadUrl later applies user choices to that
 * remembered page. stop clears the browser list and resets the watcher, while release clears the
 * remembered and pending URLs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Presenter pro blokovaci stranky v prohlizecich
 */
public class BrowserBlockPageController extends WebProtectionBase {

    /**
     * This is null until enqueue runs and again after stop. While it is null, findBrowser returns
     * null, so openInBrowser does nothing.
     */
    @Nullable public List<PackageInfoHolder> browsers;
    /**
     * onBrowserAdded and onBrowserRemoved read this field directly. They depend on
     * getBlockPageStore having created it first.
     */
    public BrowserUrlWatcher blockPageStore;
    /**
     * lastUrl and lastUrlHost hold the last ordinary page that was seen, and loadUrl reports its
     * verdicts against them.
     */
    public String lastUrl;
    public String lastUrlHost;
    /**
     * Holds the app page that was last reported. Any ordinary page resets it to null, which lets
     * the same app page fire again later.
     */
    public String pendingUrl;

    @Override
    public boolean isRunning() {
        // Returns true only on API 18 (JELLY_BEAN_MR2) and newer.
        return AndroidVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    @Override
    public void enqueue(List<PackageInfoHolder> params) {
        // The parent class receives the list before the watcher's rules are replaced.
        super.enqueue(params);
        browsers = params;
        getBlockPageStore().setRules(browsers);
    }

    public final BrowserUrlWatcher getBlockPageStore() {
        // The listener is attached once, when the watcher is first created, so later calls never
        // register onPageEvent twice.
        if (blockPageStore == null) {
            blockPageStore = new BrowserUrlWatcher();
            blockPageStore.setListener(this::onPageEvent);
        }
        return blockPageStore;
    }

    @Override
    public boolean isEnabled() {
        // Boolean.TRUE.equals treats a null result the same as false, so a missing answer means
        // the blocker counts as disabled.
        return Boolean.TRUE.equals(getViewModel2(TaskQueueAdapter.class).enqueue(AppEvents.brIsBlockerEnabled).getResult());
    }

    /**
     * Ready while the app's accessibility service is connected: only then does it read the
     * browsers' addresses. The manager lists the browsers again when that changes.
     */
    @Override
    public boolean isReady() {
        return getViewModel2(SettingsStorage.class).receive(PreferenceKeys2.BOOLEAN_SETTING_7);
    }

    @Override
    public SettingsValue<List<PackageInfoHolder>> process(List<PackageInfoHolder> browsers) {
        return getBlockPageStore().loadRules(browsers);
    }

    public void onBrowserAdded(PackageInfoHolder item) {
        blockPageStore.removePackage(item.getPackageName());
    }

    public void onBrowserRemoved(PackageInfoHolder item) {
        blockPageStore.onPackageChanged(item.getPackageName());
    }

    @Override
    public void recordBlockedPage(String packageName, String url) {
    }

    @Override
    public void stop() {
        browsers = null;
        getBlockPageStore().reset();
    }

    @Override
    public void release() {
        super.release();
        // lastUrlHost is kept, but with lastUrl set to null, shouldSkipOpen's url.equals(lastUrl)
        // fails. The next ordinary page is therefore always checked.
        lastUrl = null;
        pendingUrl = null;
    }

    private void onPageEvent(BrowserResult event) {
        // Null events and events of any type other than URL are ignored.
        if (event != null && BrowserResult.ResultType.URL.equals(event.getType())) {
            String url = event.getUrl();
            String host = event.getHost();

            if (isEsetPage(url)) {

                // Fire the event only once for the same page.
                if (!url.equalsIgnoreCase(pendingUrl)) {
                    pendingUrl = url;
                    handleVerdict(host, url, pageTypeFor(url));
                }

            } else {

                // Despite the name, true means the page should be opened and checked. Example: the
                // same host and URL as last time with pendingUrl null returns false, and nothing
                // happens. If pendingUrl is a block page instead, the method returns true and the
                // page is checked again.
                if (shouldSkipOpen(host, url)) {
                    rememberAndOpen(host, url);
                }
                // This is cleared after every ordinary page, whether it was checked or not.
                pendingUrl = null;
            }
        }
    }

    public final void rememberAndOpen(String host, String url) {
        // The host and URL are remembered even when they fail the web-URL test. loadUrl may still
        // act on them later.
        lastUrlHost = host;
        lastUrl = url;
        if (StringUtils2.isWebUrl(url) || isEsetPage(url)) {
            checkUrl(host, url);
        }
    }

    public final WebThreatType pageTypeFor(String url) {
        // Any URL that matches neither substring counts as a block page, including a
        // security_enhance page. Example: a URL ending in "/leave.html" gives ESET_LEAVE_PAGE.
        WebThreatType type = WebThreatType.ESET_BLOCK_PAGE;

        if (url.contains("leave.html")) {
            type = WebThreatType.ESET_LEAVE_PAGE;
        } else if (url.contains("unblock.html")) {
            type = WebThreatType.ESET_UNBLOCK_PAGE;
        }

        return type;
    }

    public final boolean shouldSkipOpen(String host, String url) {
        if (host.equals(lastUrlHost) && url.equals(lastUrl)) {
            String pendingUrl = this.pendingUrl;
            // The same page is opened again only after a block page
            if (pendingUrl == null || pageTypeFor(pendingUrl) != WebThreatType.ESET_BLOCK_PAGE) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void loadUrl(String url) {
        // These compare the whole string with equals, so a full proxy URL ending in unblock.html
        // does not match here. The verdicts use the remembered host and URL, which are null after
        // release.
        if (url.equals("security_enhance_skip.html")) {
            handleVerdict(lastUrlHost, lastUrl, WebThreatType.ESET_SECURITY_ENHANCE_PAGE_LEAVE);
        } else if (url.equals("security_enhance_enable.html")) {
            handleVerdict(lastUrlHost, lastUrl, WebThreatType.ESET_SECURITY_ENHANCE_PAGE_ENABLE);
        } else if (url.equals("unblock.html")) {
            handleVerdict(lastUrlHost, lastUrl, WebThreatType.ESET_UNBLOCK_PAGE);
        }
    }

    /**
     * Otevre stranku v zadanem prohlizeci.
     *
     * @param packageName balik prohlizece
     * @param webUrlUri   URL stranky jako Uri
     */
    @Override
    public void openInBrowser(String packageName, Uri webUrlUri) {
        final PackageInfoHolder browser = findBrowser(packageName);
        if (browser != null) {
            // The target component is built from the stored browser's package name and process
            // name.
            final Intent launchIntent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(webUrlUri, "text/html")
                    .setComponent(new ComponentName(browser.getPackageName(), browser.getProcessName()))
                    .putExtra("com.android.browser.application_id", browser.getPackageName())
                    .putExtra("create_new_tab", false)
                    .putExtra("skip_tab_queue", true)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            IntentLauncher.startIntent(launchIntent);
        }
    }

    @Nullable
    public final PackageInfoHolder findBrowser(String packageName) {
        if (browsers != null) {
            // Returns the first browser whose package name equals the argument exactly. Otherwise
            // the method falls through to null.
            for (PackageInfoHolder browser : browsers) {
                if (browser.getPackageName().equals(packageName))
                    return browser;
            }
        }
        return null;
    }

    public final boolean isEsetPage(String url) {
        final String esetProxyAddress = getProxyAddress();

        return isEsetFileUrl(url) ||
                url.contains(esetProxyAddress + "blocked.html") ||
                url.contains(esetProxyAddress + "unblock.html") ||
                url.contains(esetProxyAddress + "security_enhance.html") ||
                url.contains(esetProxyAddress + "security_enhance_enable.html") ||
                url.contains(esetProxyAddress + "security_enhance_skip.html") ||
                url.contains(esetProxyAddress + "leave.html");
    }

    public final boolean isEsetFileUrl(String url) {
        // This is null-safe, but the substring test is case-sensitive.
        return url != null && url.startsWith("file:///") && url.contains("eset");
    }
}
