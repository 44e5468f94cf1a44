/*
 * Recycler view holder whose item is a SimpleMenuItemView showing a ConfigEntry2's name and phone
 * numbers, and whose clicks are forwarded with the adapter position to an optional listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.guipages.view.SimpleMenuItemView;

/**
 * Simple view holder that uses SimpleMenuItemView.
 */
public class MenuItemViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener
{
	public OnItemClickListener clickListener;

	public static MenuItemViewHolder2 create(ViewGroup parent, OnItemClickListener clickListener)
	{
		final SimpleMenuItemView itemView = new SimpleMenuItemView(parent.getContext());

		itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		return new MenuItemViewHolder2(itemView, clickListener);
	}

	public MenuItemViewHolder2(View itemView, OnItemClickListener clickListener)
	{
		super(itemView);
		this.clickListener = clickListener;

		itemView.setOnClickListener(this);
	}

	public void bind(ConfigEntry2 item)
	{
		SimpleMenuItemView textView = (SimpleMenuItemView) itemView;
		textView.setTitle(item.getName());
		// Numbers are joined with a bullet separator, so ["123", "456"] is shown as "123 • 456".
		textView.setDescription(StringUtils2.join(item.getPhoneNumbers(), " \u2022 "));
	}

	@Override
	public void onClick(View view)
	{
		if (clickListener != null)
		{
			// getAdapterPosition can be RecyclerView.NO_POSITION while the item is being removed,
			// so a listener has to check the position before using it.
			clickListener.onItemClick(view, getAdapterPosition());
		}
	}

	public interface OnItemClickListener
	{
		void onItemClick(View v, int position);
	}
}
