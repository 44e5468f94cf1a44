package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.pages.PageAuthorizationHandler;

public abstract class AuthorizationBasePage extends WizardFragment implements AuthorizedPage {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate with the class from getPageClass, so a subclass override
        // changes the class it is created with.
        new PageAuthorizationHandler(getPageClass(), this);
    }

    /**
     * These three getters return the shared defaults for this page.
     */
    @Override
    public Class getPageClass() {
        return ServiceDefaultsKt.defaultTargetClass(this);
    }

    @Override
    public AccessLevel getAccessLevel() {
        return ServiceDefaultsKt.defaultVisibility(this);
    }

    @Override
    public PageType getPageType() {
        return ServiceDefaultsKt.defaultSessionType(this);
    }
}
