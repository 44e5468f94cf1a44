/*
 * Status page that opens ProtectionHandler as its target and builds an ActionCard presenter from
 * its view. Its access level and session type come from the toolbar state after ensureController
 * runs, and it supplies no transition helper.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public class StatusPageFragment extends ModuleFragment implements AuthorizedPage {
    @NonNull
    @Override
    public Class<? extends PinViewModel> getTargetClass() {
        return ProtectionHandler.class;
    }

    /**
     * ensureController is called before getToolbarState is read, in both this getter and
     * getSessionType.
     */
    @Override
    public AccessLevel getAccessLevel() {
        ensureController();
        return getToolbarState().getAccessLevel();
    }

    @Override
    public ModeSource getSessionType() {
        ensureController();
        return getToolbarState().getModeSource();
    }

    @Override
    public ActionCard createPresenter(View view) {
        return new ActionCard(view);
    }

    @Override
    public FragmentFactory createTransitionHelper() {
        return null;
    }
}
