/*
 * Forwards item events: a removal goes to the AppLockMonitor delegate as an app change, while
 * selection, list-change and update events go to EventHelper with this forwarder as the source.
 */
package unnamed;

import java.util.List;

public final class ListenerForwarder implements ItemEventListener {
    public final AppLockMonitor delegate;

    public ListenerForwarder(AppLockMonitor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemSelected(LowercaseKeyValue item) {
        EventHelper.notifyItemSelected(this, item);
    }

    @Override
    public void onItemsChanged(List items) {
        EventHelper.notifyItemsChanged(this, items);
    }

    @Override
    public final void onItemRemoved(LowercaseKeyValue item) {
        delegate.onAppChanged(item);
    }

    @Override
    public void onItemUpdated(LowercaseKeyValue item) {
        EventHelper.notifyItemUpdated(this, item);
    }
}
