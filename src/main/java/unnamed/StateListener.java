/*
 * Client callback interface that receives state updates typed as GoogleSignInCallback, plus a
 * finish signal.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public interface StateListener extends Api.Client {
    void onStateChanged(GoogleSignInCallback state);

    void onFinished();
}
