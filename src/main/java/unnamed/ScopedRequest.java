/*
 * Holds a ServiceCallbackBase, an int request code and a GoogleApi together; all three fields are
 * public final and set once by the constructor, with no null checks.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApi;

public final class ScopedRequest {
    public final ServiceCallbackBase callback;
    public final int requestCode;
    public final GoogleApi<?> resultHandler;

    public ScopedRequest(ServiceCallbackBase serviceCallbackBase, int i, GoogleApi<?> resultHandler) {
        this.callback = serviceCallbackBase;
        this.requestCode = i;
        this.resultHandler = resultHandler;
    }
}
