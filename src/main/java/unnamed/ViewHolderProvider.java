/*
 * Provides a config source, a clear call, and a getter and setter for one ItemInfo listener.
 */
package unnamed;

public interface ViewHolderProvider {
    ConfigSource2 getConfig();

    void clear();

    void setListener(ItemInfo listener);

    ItemInfo getListener();
}
