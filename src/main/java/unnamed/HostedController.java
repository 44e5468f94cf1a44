package unnamed;

/**
 * Shows one hosted wizard at a time inside the content of the page that owns it (its data source,
 * for example ActivationFlow2): the wizard's content goes into the owner's container through the
 * presenter, the wizard gets the owner's back handling and screen, and the owner's page events
 * are passed on to it.
 */
public class HostedController {

    /**
     * A hosted wizard whose content this controller puts into the owner's container.
     */
    public interface ViewHost {
        ContentFragment2 getHostState();

        /**
         * The wizard is being shown on the owner's screen by the given controller.
         */
        void bindData(NavigableScreen screen, HostedController host);
    }

    public final ViewContainerPresenter presenter = new ViewContainerPresenter();
    public WizardPage.NavigationHandler callbacks;
    public WizardPage dataSource;
    public WizardHost host;

    /**
     * The back handling every hosted wizard gets.
     */
    public void setCallbacks(WizardPage.NavigationHandler callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * The page whose screen the hosted wizards are shown on.
     */
    public void setDataSource(WizardPage dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The presenter of the owner's container; the owner's content binds it to its container view.
     */
    public ViewContainerPresenter getPresenter() {
        return presenter;
    }

    /**
     * Replaces the shown wizard with the given one, which must be a {@link ViewHost}: the old one is
     * released first, the new one's content is put into the container before it is entered.
     */
    public void attachHost(WizardHost newHost) {
        release();
        host = newHost;
        host.setNavigationHandler(callbacks);
        presenter.attachScreen((ViewHost) newHost);
        NavigableScreen screen = dataSource.getScreen();
        ((ViewHost) newHost).bindData(screen, this);
        newHost.onEnter(screen);
    }

    /**
     * Shows the hosted wizard's content again from its state.
     */
    public void refreshHost() {
        if (host != null) {
            host.resetContent();
        }
    }

    public void onPause() {
        if (host != null) {
            host.onPause();
        }
    }

    public void onResume() {
        if (host != null) {
            host.onResume();
        }
    }

    /**
     * Releases the shown wizard and empties the container; nothing happens when none is shown.
     */
    public void release() {
        if (host != null) {
            host.onDestroyed();
            host.release();
            presenter.clearContent();
            host = null;
        }
    }
}
