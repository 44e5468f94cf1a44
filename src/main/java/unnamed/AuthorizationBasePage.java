package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.pages.PageAuthorizationHandler;

public abstract class AuthorizationBasePage extends WizardFragment implements AuthorizedPage {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate with the class from getTargetClass, so a subclass override
        // changes the class it is created with.
        new PageAuthorizationHandler(getTargetClass(), this);
    }

    /**
     * These three getters return the shared defaults for this page.
     */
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
