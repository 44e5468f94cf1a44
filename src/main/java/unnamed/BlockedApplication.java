/*
 * Pairs an installed application with a reason, of a caller-chosen type, for why it is blocked,
 * and prints both in toString.
 */
package unnamed;

public class BlockedApplication<E> {
    public AppPackage installedApplication;
    public E blockReason;

    @Override
    public String toString() {
        return "BlockedApplication{ m_installedApplication=" + installedApplication + ", m_blockReason=" + blockReason + "}";
    }
}
