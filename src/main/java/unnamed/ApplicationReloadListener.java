package unnamed;

/**
 * Callback fired on application reload, implemented by ServiceProvider components.
 */
public interface ApplicationReloadListener extends ServiceProvider {
    void onApplicationReload();
}
