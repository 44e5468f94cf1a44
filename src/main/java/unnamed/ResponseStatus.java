package unnamed;

/** Status lines of LocalHttpServer's answers. */
public enum ResponseStatus {
    RESPONSE_OK(200, "OK"),
    RESPONSE_NOT_FOUND(404, "Not Found"),
    RESPONSE_NOT_IMPLEMENTED(501, "Not Implemented");

    public final int code;
    public final String reason;

    ResponseStatus(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public String getStatusLine(String version) {
        return version + " " + code + " " + reason;
    }
}
