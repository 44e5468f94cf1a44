package unnamed;

/**
 * Controller of an old-GUI page: it owns the page's content component (getHostState), receives
 * the actions of that component and tells which access level the page needs.
 */
public abstract class CallbackItem implements AbstractClickFragment.ActionListener, ReleasableComponent {

    /**
     * @return the content component of this page
     */
    public abstract AbstractClickFragment getHostState();

    /**
     * @return the access level the page's content needs
     */
    public AccessLevel getAccessLevel() {
        return getHostState().getConfig();
    }

    /**
     * Releases the content component; it calls back no more.
     */
    public void release() {
        AbstractClickFragment content = getHostState();
        if (content != null) {
            content.release();
        }
    }
}
