/*
 * Matches browser-like share targets to packages for blocked-page handling. process filters
 * packages on TaskScheduler2 into providers, stores them in pages, and completes a SettingsValue
 * with the packages that have a matching provider. enqueue marks packages active and registers
 * this controller only with their providers. A provider reporting back has its first item's title
 * passed to checkUrl unless it repeats the last one. Loading "unblock.html" reopens that last host
 * over http in the matching provider. All background work shares one lazily created OperationTask.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BlockPageController extends WebProtectionBase implements ResultCallback4 {
    /**
     * Names whose providers get registered. enqueue adds to it without removing earlier names, and
     * stop clears it.
     */
    public Set<String> activePages = new HashSet<>();
    /**
     * lastHost and lastPageName hold the last pair sent to checkUrl. They suppress repeats and
     * build the unblock URL.
     */
    public String lastHost;
    public String lastPageName;
    public OperationTask logger;
    /**
     * Null until the first process result arrives; every method that reads it treats null as
     * having no providers.
     */
    public List<ShareTargetProvider> pages;

    /**
     * Returns null when pages are not loaded yet or nothing matches; name must not be null.
     */
    public final ShareTargetProvider findPage(String name) {
        List<ShareTargetProvider> list = this.pages;
        if (list != null) {
            // Linear scan; if two providers share a name, the first one wins.
            for (ShareTargetProvider shareTargetProvider : list) {
                if (name.equals(shareTargetProvider.getName())) {
                    return shareTargetProvider;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Created lazily on first use, with queue-length logging off.
     */
    public final OperationTask getLogger() {
        if (this.logger == null) {
            OperationTask operationTask = new OperationTask(BlockPageController.class);
            this.logger = operationTask;
            operationTask.setLogEnabled(false);
        }
        return this.logger;
    }

    /**
     * Callback of process. It replaces pages first, then keeps only the packages whose name
     * matches a provider. Example: packages A and B with a provider only for B complete the value
     * with [B].
     */
    private void onBlockedListLoaded(List packages, SettingsValue valueHolder, List<ShareTargetProvider> pages) {
        this.pages = pages;
        ArrayList arrayList = new ArrayList();
        Iterator it = packages.iterator();
        while (it.hasNext()) {
            PackageInfoHolder packageInfoHolder = (PackageInfoHolder) it.next();
            if (findPage(packageInfoHolder.getPackageName()) != null) {
                arrayList.add(packageInfoHolder);
            }
        }
        valueHolder.complete(arrayList);
    }

    private void onStatusLoaded(ShareTargetProvider shareTargetProvider, List<LabeledUrlEntry> list) {
        // Only the first entry is used. A null or empty list, or a null first entry, is ignored.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return;
        }
        String name = shareTargetProvider.getName();
        String title = list.get(0).getTitle();
        // The same provider and title pair seen twice in a row reaches checkUrl only once.
        if (name.equals(this.lastPageName) && title.equals(this.lastHost)) {
            return;
        }
        this.lastPageName = name;
        this.lastHost = title;
        checkUrl(shareTargetProvider.getName(), title);
    }

    /**
     * Calls refresh on every known provider and does nothing before pages are loaded.
     */
    public final void pauseAll() {
        List<ShareTargetProvider> list = this.pages;
        if (list != null) {
            for (ShareTargetProvider shareTargetProvider : list) {
                shareTargetProvider.refresh();
            }
        }
    }

    public final void resumeActivePages() {
        if (this.pages == null || this.activePages == null) {
            return;
        }
        for (ShareTargetProvider shareTargetProvider : this.pages) {
            // Only providers whose name is in activePages get this controller registered as their
            // callback.
            if (this.activePages.contains(shareTargetProvider.getName())) {
                shareTargetProvider.register(this);
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Reports running only below API level 23.
        return !AndroidVersion.isSdkAtLeast(23);
    }

    @Override
    public void loadUrl(String url) {
        // Only this exact name triggers the reopen. The URL is rebuilt from lastHost with an http
        // scheme and sent to the provider named lastPageName.
        if (url.equals("unblock.html")) {
            openInBrowser(this.lastPageName, Uri.parse("http://" + this.lastHost));
        }
    }

    @Override
    public void onResult(final ShareTargetProvider shareTargetProvider) {
        // Fetches the provider's items through the scheduler and passes them to onStatusLoaded in
        // the callback.
        OperationTask.Builder<List<LabeledUrlEntry>> builder = new OperationTask.Builder<List<LabeledUrlEntry>>() {
            @Override
            public List<LabeledUrlEntry> compute() {
                return shareTargetProvider.getItems();
            }
        };
        builder.setCallback(new ResultCallback6() {
            @Override
            public final void onResult(Object result) {
                BlockPageController.this.onStatusLoaded(shareTargetProvider, (List) result);
            }
        });
        getViewModel2(TaskScheduler2.class).schedule(getLogger(), builder);
    }

    @Override
    public void openInBrowser(String browserName, Uri uri) {
        // An unknown browser name does nothing.
        ShareTargetProvider page = findPage(browserName);
        if (page != null) {
            page.canHandle(uri);
        }
    }

    @Override
    public void recordBlockedPage(String browserName, final String token) {
        final ShareTargetProvider page = findPage(browserName);
        if (page != null) {
            // The token is wrapped in an entry with an empty title and 0L, and unregister runs as
            // a scheduled task.
            OperationTask.Builder<Void> builder = new OperationTask.Builder<Void>() {
                @Override
                public Void compute() {
                    page.unregister(new LabeledUrlEntry(token, "", 0L));
                    return null;
                }
            };
            getViewModel2(TaskScheduler2.class).schedule(getLogger(), builder);
        }
    }

    @Override
    public void stop() {
        // Refreshes every provider and forgets the active names, but keeps pages.
        pauseAll();
        this.activePages.clear();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void enqueue(List<PackageInfoHolder> list) {
        // The order matters: providers are refreshed first, the new names are added, then matching
        // providers are registered again.
        super.enqueue(list);
        pauseAll();
        Iterator<PackageInfoHolder> it = list.iterator();
        while (it.hasNext()) {
            this.activePages.add(it.next().getPackageName());
        }
        resumeActivePages();
    }

    @Override
    public SettingsValue<List<PackageInfoHolder>> process(final List<PackageInfoHolder> list) {
        // Returned at once and completed later by onBlockedListLoaded once filtering finishes.
        final SettingsValue<List<PackageInfoHolder>> settingsValue = new SettingsValue<>();
        OperationTask.Builder<List<ShareTargetProvider>> builder = new OperationTask.Builder<List<ShareTargetProvider>>() {
            @Override
            public List<ShareTargetProvider> compute() {
                return BrowserAppDetector.filterCandidates(list);
            }
        };
        builder.setCallback(new ResultCallback6() {
            @Override
            public final void onResult(Object result) {
                BlockPageController.this.onBlockedListLoaded(list, settingsValue, (List) result);
            }
        });
        getViewModel2(TaskScheduler2.class).schedule(getLogger(), builder);
        return settingsValue;
    }
}
