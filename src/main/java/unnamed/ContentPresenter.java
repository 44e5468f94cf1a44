package unnamed;

/**
 * Publishes data into the view of a {@link ContentFragment2}.
 */
public interface ContentPresenter {

    /**
     * Binds the presenter's data to the content view.
     *
     * @param override true to replace what the view shows already
     */
    void bind(boolean override);
}
