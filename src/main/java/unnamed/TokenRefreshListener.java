/*
 * On each token event, locks the held callback. When its b() returns true, it calls
 * FirebaseInstanceId.s with the callback's this$0 field.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

public final class TokenRefreshListener implements EventCallback {
    public final FirebaseInstanceId.a callback;

    @Override
    public final void onEvent(TokenEvent event) {
        FirebaseInstanceId.a localCallback = this.callback;

        synchronized (localCallback){
            if(localCallback.b()){
                FirebaseInstanceId.s(localCallback.this$0);
            }
        }


    }

    public TokenRefreshListener(FirebaseInstanceId.a callback) {
        this.callback = callback;
    }
}
