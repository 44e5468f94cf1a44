/*
 * Parses an HTTP request line from one StringTokenizer, consuming the method, path and version
 * tokens in that order, so parseRequestLine's call sequence must stay as it is.
 */
package unnamed;

import android.net.Uri;

import java.util.StringTokenizer;

public class HttpRequestParser {

    public static String parseUri(StringTokenizer st) {
        String uri;
        if (st.hasMoreElements()) {
            uri = st.nextToken();
        } else {
            uri = "";
        }

        // Drops every leading slash and then the query, e.g. "//a/b?x=1" becomes "a/b".
        while (uri.indexOf("/") == 0) {
            uri = uri.substring(1);
        }

        int qmi = uri.indexOf('?');
        if (qmi >= 0) {
            uri = uri.substring(0, qmi);
        }

        return uri;
    }

    public static HttpMethod parseMethod(StringTokenizer st) {
        HttpMethod method = HttpMethod.UNKNOWN;

        if (st.hasMoreElements()) {
            method = HttpMethod.fromString(st.nextToken());
        }

        return method;
    }

    public static String parseVersion(StringTokenizer st) {
        // Used when the line has no third token.
        String version = "HTTP/1.1";
        if (st.hasMoreTokens()) {
            version = st.nextToken();
        }

        return version;
    }

    public static RequestParams parseRequestLine(StringTokenizer st) {
        RequestParams params = new RequestParams();
        params.setMethod(parseMethod(st));
        String uri = parseUri(st);
        params.setUri(uri);
        params.setVersion(parseVersion(st));
        // The parsed Uri is built from the trimmed path, so it has no leading slash or query.
        params.setParsedUri(Uri.parse(uri));
        return params;
    }

}
