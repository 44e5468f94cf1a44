package unnamed;

/** Holder for a {@link LocationRequest2} response and a code. */
public final class ResponseHolder {
    public final LocationRequest2 response;
    public final int code;

    /**
     * The response passes Preconditions2.checkNotNull before being stored. code is stored as
     * given.
     */
    public ResponseHolder(LocationRequest2 response, int code) {
        Preconditions2.checkNotNull(response);
        this.response = response;
        this.code = code;
    }

    public final LocationRequest2 getResponse() {
        return response;
    }

    public final int getCode() {
        return code;
    }
}
