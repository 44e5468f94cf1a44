/*
 * Sets up a dialog page under authorization handling and reports its first opening. Its target
 * class, access level and session type all come from the shared defaults computed for this
 * instance.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.pages.PageAuthorizationHandler;

public class AuthorizationPageActivity extends BaseDialogFragment2 implements AuthorizedPage {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PageAuthorizationHandler(getTargetClass(), this);
        // The opening is logged only on a fresh creation, not when the page is restored from saved
        // state, and it is skipped for PageHost instances.
        if (savedInstanceState == null && !(this instanceof PageHost)) {
            getViewModel(EventLogger.class).trackPageOpened(getClass());
        }
    }

    @Override
    public Class getTargetClass() {
        return ServiceDefaultsKt.defaultTargetClass(this);
    }

    @Override
    public AccessLevel getAccessLevel() {
        return ServiceDefaultsKt.defaultVisibility(this);
    }

    @Override
    public ModeSource getSessionType() {
        return ServiceDefaultsKt.defaultSessionType(this);
    }
}
