package unnamed;

import android.net.Uri;

/** A parsed HTTP request line: method, path (without leading slashes and query) and version. */
public class RequestParams {
    public HttpMethod method = HttpMethod.UNKNOWN;
    public String uri = "";
    public String version = "HTTP/1.1";
    public Uri parsedUri;

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Uri getParsedUri() {
        return parsedUri;
    }

    public void setParsedUri(Uri parsedUri) {
        this.parsedUri = parsedUri;
    }
}
