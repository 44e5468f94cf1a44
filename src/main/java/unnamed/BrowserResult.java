package unnamed;

/**
 * What the accessibility watcher read from a browser window: the browser's package (the host the
 * page is shown in) and the address bar's URL or search query.
 */
public class BrowserResult {

    public enum ResultType {
        URL,
        SEARCH_QUERY
    }

    public final ResultType type;
    public final String host;
    public final String url;

    public BrowserResult(ResultType type, String host, String url) {
        this.type = type;
        this.host = host;
        this.url = url;
    }

    public ResultType getType() {
        return type;
    }

    /**
     * The package of the browser showing the page.
     */
    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }
}
