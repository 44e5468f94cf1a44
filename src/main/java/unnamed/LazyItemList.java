package unnamed;

import java.util.ArrayList;
import java.util.List;

// Loads list items only when called for the first time, then always reuses them
public abstract class LazyItemList implements ListProvider
{
	public List<Record> items;

	public LazyItemList() {
		items = null;
	}
	
	public abstract void initItems(List<Record> output);

	@Override
	public List<Record> getItems() {
		// Loading happens only while items is null, so an empty list is cached as well. Not
		// synchronized.
		if (items == null) {
			// Create container
			items = new ArrayList<Record>();
			
			// Initialize
			initItems(items);
		}
		
		return items;
	}
}
