/*
 * Keeps a list of NotificationController items, at most one per config id, and tells registered
 * listeners when one is added or removed. addItem returns the existing item for a known id and
 * only creates and announces new ones. removeItem unregisters the item and announces it only if it
 * was in the list. addListener hands back the live item list so a new listener can see what
 * already exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntryRegistry implements CompositeBridge {

	public interface EntryListener {
		void onItemAdded(NotificationController item);

		void onItemRemoved(NotificationController item);
	}

	public List<NotificationController> items = new ArrayList<>();

	public List<EntryListener> listeners = new ArrayList<>();

	public static EntryRegistry getInstance() {
		return ClassFinder.find(EntryRegistry.class);
	}

	/**
	 * The engine's loaded modules (ModuleVersions) as id/number entries, the version packed into a
	 * number as DeviceRecordWriter.encodeVersion does ("1.0" gives 1). The sample submission
	 * request reports them (SampleUploadViewModel; id 0x19 is the scanner module).
	 */
	public static List<RegistryEntry> getEntries() {
		List<RegistryEntry> entries = new ArrayList<>();
		for (ModuleItem module : ModuleVersions.getVersions()) {
			entries.add(new RegistryEntry(module.getId(), DeviceRecordWriter.encodeVersion(module.toString())));
		}
		return entries;
	}

	public EntryRegistry() {
	}

	@Override
	public void refresh() {
		// Drops both lists. The add, find, notify and listener methods all read them, so those
		// calls can run only before this.
		listeners = null;
		items = null;
	}

	public NotificationController addItem(RequestData data) {
		NotificationController item = findItemById(data.getId());

		if(item == null) {
			item = new NotificationController(data);
			items.add(item);

			notifyItemAdded(item);
		}

		return item;
	}

	public final boolean removeItemInternal(NotificationController item) {
		// unregister runs even when the item is not in the list. The boolean tells removeItem
		// whether to notify.
		item.unregister();

		return items.remove(item);
	}

	public List<NotificationController> getItems() {
		return items;
	}

	public final NotificationController findItemById(int id) {
		for(NotificationController item : items) {
			// Linear search by config id; the first match wins, and addItem's check keeps ids
			// unique.
			if(item.getConfig().getId() == id) {
				return item;
			}
		}

		return null;
	}


	public final void notifyItemAdded(NotificationController item) {
		for(EntryListener listener : listeners) {
			listener.onItemAdded(item);
		}
	}

	public final void notifyItemRemoved(NotificationController item) {
		for(EntryListener listener : listeners) {
			listener.onItemRemoved(item);
		}
	}

	public void removeItem(NotificationController item) {
		if(removeItemInternal(item)) {
			notifyItemRemoved(item);
		}
	}

	public List<NotificationController> addListener(EntryListener listener) {
		if(!listeners.contains(listener)) {
			listeners.add(listener);
		}

		return items;
	}

	public void removeListener(EntryListener listener) {
		if(listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
}
