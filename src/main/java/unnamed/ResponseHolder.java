/*
 * Immutable pair of a ConnectionResult and an int code.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Holder for a {@link ConnectionResult} response and a code. */
public final class ResponseHolder {
    public final ConnectionResult response;
    public final int code;

    public ResponseHolder(ConnectionResult response, int code) {
        // The response goes through checkNotNull before it is stored; the code gets no such check.
        Preconditions2.checkNotNull(response);
        this.response = response;
        this.code = code;
    }

    public final ConnectionResult getResponse() {
        return response;
    }

    public final int getCode() {
        return code;
    }
}
