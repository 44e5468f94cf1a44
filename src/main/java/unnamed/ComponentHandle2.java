package unnamed;

/**
 * A module handed out by getPresenter; ApplicationReloadListener modules are told when the
 * application loads again.
 */
public interface ComponentHandle2 extends ServiceProvider {
}
