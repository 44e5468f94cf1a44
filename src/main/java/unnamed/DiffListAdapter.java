package unnamed;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Generic adapter model for a list.
 *
 * @param <ViewHolderType> type of View Holder to render items with
 * @param <ItemType> type of Item to display in the list
 */
public abstract class DiffListAdapter<ItemType, ViewHolderType extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolderType> {

	public final AsyncListDiffer<ItemType> differ;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor adds it.
	 */
	public final AsyncListDiffer.ListListener<ItemType> listUpdateCallback = new AsyncListDiffer.ListListener<ItemType>() {
		@Override
		public void onCurrentListChanged(
				@NonNull List<ItemType> previousList,
				@NonNull List<ItemType> currentList) {
			DiffListAdapter.this.onCurrentListChanged(previousList, currentList);
		}
	};

	/**
	 * Construct a {@link DiffListAdapter} using a configured
	 * {@link DiffUtil.ItemCallback}.
	 *
	 * @param diffCallback The {@link DiffUtil.ItemCallback ItemCallback} instance to
	 *                     compare items in the list.
	 */
	public DiffListAdapter(@NonNull DiffUtil.ItemCallback<ItemType> diffCallback) {
		// The differ reports list changes to this adapter through AdapterListUpdateCallback.
		differ = new AsyncListDiffer<>(
				new AdapterListUpdateCallback(this),
				new AsyncDifferConfig.Builder<>(diffCallback).build());
		differ.addListListener(listUpdateCallback);
	}

	/**
	 * Returns the item at the given position of the current list.
	 */
	public ItemType getItem(int position) {
		// Positions refer to the differ's current list, the same list that getItemCount counts.
		return differ.getCurrentList().get(position);
	}

	/**
	 * Passes a new list to the differ, which updates the adapter.
	 */
	public void submitList(@Nullable List<ItemType> list) {
		// Null is passed to the differ unchanged; the differ decides how it is handled.
		differ.submitList(list);
	}

	/**
	 * Returns the number of records in the current list.
	 */
	@Override
	public int getItemCount() {
		return differ.getCurrentList().size();
	}

	/**
	 * Called after the first list is set, or a new list has been produced and
	 * reports its current contents.
	 *
	 * @param previousList List that was previously set
	 * @param currentList  List that was just set
	 */
	public void onCurrentListChanged(
			@NonNull List<ItemType> previousList,
			@NonNull List<ItemType> currentList) {
	}
}
