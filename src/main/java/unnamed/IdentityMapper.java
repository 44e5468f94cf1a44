package unnamed;

/**
 * Status mapper that returns the status code unchanged.
 */
public final class IdentityMapper implements AssetPackStatusMapper {

    /**
     * The mapper holds no state, so one shared instance serves all callers.
     */
    public static final AssetPackStatusMapper DEFAULT = new IdentityMapper();

    /**
     * The pack name is ignored.
     */
    @Override
    public final int mapStatus(int libraryStatus, String packName) {
        return libraryStatus;
    }
}
