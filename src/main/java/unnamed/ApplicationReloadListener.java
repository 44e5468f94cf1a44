package unnamed;

/**
 * Callback fired on application reload, implemented by ComponentHandle2 components.
 */
public interface ApplicationReloadListener extends ComponentHandle2 {
    void onApplicationReload();
}
