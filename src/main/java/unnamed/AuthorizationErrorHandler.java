/*
 * On entering the step, shows the authorization error page, passing the step's data, which must be
 * a Long, as error_code.
 */
package unnamed;

import android.os.Bundle;

public class AuthorizationErrorHandler extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();

        Bundle params = new Bundle();
        final long code = (Long) getData();
        params.putLong("error_code", code);
        showPage("authorization_operation_error", params);
    }
}
