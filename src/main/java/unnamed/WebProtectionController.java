/*
 * Background handler for ResolveRequest actions. RESOLVE_URL classifies a URL, and RELOAD_LICENSE
 * rebuilds the URL checker from the logged-in user's data. Local pages are classified by file name
 * without any lookup. Other URLs go to the HostPinger with a filter level derived from
 * protectionMode, and the category it returns becomes a WebThreatType. Each request is finished
 * with updateResult, and the component accessors delegate to ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

public class WebProtectionController extends BackgroundTask implements ScanCallbacks, ComponentProvider4 {
    public SettingState protectionMode = SettingState.DISABLED;
    /**
     * Null until a RELOAD_LICENSE finds a logged-in user with a non-blank type and value; until
     * then every non-local URL resolves as SAFE.
     */
    public HostPinger urlChecker;
    

    public final int getFilterLevel() {
        // ENABLED and NOT_SET both map to level 3; DISABLED and any other state map to 1.
        return protectionMode == SettingState.ENABLED || protectionMode == SettingState.NOT_SET
                ? 3
                : 1;
    }

    public final boolean isLocalUrl(String url) {
        return url.startsWith(AntiPhishingPages.getAntiphishingPath()) || 
            url.startsWith("file://" + AntiPhishingPages.getAntiphishingPath()) || 
            url.startsWith("127.0.0.1:", 7) || 
            url.startsWith("127.0.0.1:", 8) || 
            url.startsWith("127.0.0.1:");
    }

    public final WebThreatType classifyPage(String url) {
        WebThreatType resultType = WebThreatType.SAFE;

        // A local URL matching none of the leave, blocked or unblock page names stays SAFE.
        if (url.endsWith("leave.html")) {
            resultType = WebThreatType.ESET_LEAVE_PAGE;
        } else if (url.endsWith("blocked.html")) {
            resultType = WebThreatType.ESET_BLOCK_PAGE;
        } else if (url.endsWith("unblock.html")) {
            resultType = WebThreatType.ESET_UNBLOCK_PAGE;
        }

        return resultType;
    }

    public final WebThreatType classifyCategory(int category) {
        WebThreatType resultType = WebThreatType.SAFE;

        // Categories 2, 3 and 5 map to phishing, malware and scam; every other value, including 0,
        // is SAFE.
        switch (category) {
            case 2:
                resultType = WebThreatType.PHISHING;
                break;

            case 3:
                resultType = WebThreatType.MALWARE;
                break;

            case 5:
                resultType = WebThreatType.SCAM;
                break;
        }

        return resultType;
    }

    public final void resolveUrl(ResolveRequest requestUrl) {
        String requestedUrl = requestUrl.getToken();
        WebThreatType resultType;

        // Local pages never reach the checker, so no response is set on the request for them.
        if (isLocalUrl(requestedUrl)) {
            resultType = classifyPage(requestedUrl);
        } else {
            if(urlChecker != null) {
                PingResult response = urlChecker.ping(requestedUrl, getFilterLevel());
                // The raw response is stored on the request before its category is classified.
                requestUrl.setResponse(response);

                int responseCategory = response.getCategory();
                resultType = classifyCategory(responseCategory);
            } else {
                resultType = WebThreatType.SAFE;
            }
        }

        // Every branch has set a type by this point, so the request always receives one.
        requestUrl.setCallback(resultType);
    }

    public void setProtectionMode(SettingState filterLevel) {
        protectionMode = filterLevel;
    }

    @Override
    public void runInBackground(Object action) {
        ResolveRequest request = (ResolveRequest) action;

        switch (request.getAction()) {
            case RESOLVE_URL:
                resolveUrl(request);
                break;

            case RELOAD_LICENSE:
                if (ActiveUser.isLoggedIn()) {
                    MediaItemInfo license = ActiveUser.getUser();
                    String licenseType = license.getMimeType();
                    String licenseValue = license.getPath();

                    // A blank type or value keeps the previous checker, which may still be null.
                    if(!StringUtils2.isBlank(licenseType) && !StringUtils2.isBlank(licenseValue))
                        urlChecker = new HostPinger(licenseType, licenseValue);
                }
                break;
        }

        // Runs for every action, including RELOAD_LICENSE when no user is logged in.
        updateResult(request);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> requestedClass) {
        return (T) ComponentAccessKt.getFeature(this, requestedClass);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> requestedClass) {
        return (T) ComponentAccessKt.getComponent(this, requestedClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> requestedClass) {
        return (T) ComponentAccessKt.getModule(this, requestedClass);
    }
}
