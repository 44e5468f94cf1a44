/*
 * Fragment base that holds a Navigator2. attachPresenter also registers this fragment as the
 * action listener of its host state; restorePresenter only stores the reference.
 */
package unnamed;

public abstract class BaseDialogFragment extends CallbackItem {

    public Navigator2 presenter;

    public void attachPresenter(Navigator2 presenter) {
        this.presenter = presenter;
        // getHostState is abstract, so each subclass decides which host state receives this
        // listener.
        getHostState().setActionListener(this);
    }

    public void restorePresenter(Navigator2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public abstract ContentFragment2 getHostState();
}
