package unnamed;

/**
 * A view that reports how far its content is scrolled vertically (dashboard containers, page
 * headers); PageCommonFragment fades the action bar shadow in with it.
 */
public interface VerticalScrollSource {
    /**
     * The listener receives the scrolled distance in pixels, 0 at the top.
     */
    void setVerticalScrollListener(IntCallback listener);
}
