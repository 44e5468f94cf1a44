package unnamed;

import java.util.Locale;

/** Method of an HTTP request line (LocalHttpServer). */
public enum HttpMethod {
    GET, HEAD, POST, PUT, DELETE, OPTIONS, UNKNOWN;

    /** The method of that name in any case; UNKNOWN for anything else. */
    public static HttpMethod fromString(String name) {
        for (HttpMethod method : values()) {
            if (method != UNKNOWN && method.name().equals(name.toUpperCase(Locale.US))) {
                return method;
            }
        }
        return UNKNOWN;
    }
}
