package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.guipages.view.SimpleMenuItemView;

/*
 * RecyclerView item view holder showing a simple menu item
 */
public class MenuItemViewHolder extends RecyclerView.ViewHolder
	implements View.OnClickListener
{
	public MenuItemViewHolder(View v, OnItemClickListener listener) {
		super(v);
		
		this.clickListener = listener;
		// The holder itself handles clicks, so it can pass its own position to the listener.
		v.setOnClickListener(this);
	}

	public static MenuItemViewHolder create(final ViewGroup parent,
			OnItemClickListener listener) {
        final Context ctx = parent.getContext();

        SimpleMenuItemView v = new SimpleMenuItemView(ctx);
        // Full parent width; height follows the content.
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MenuItemViewHolder(v, listener);
    }
	
	public void bind(SimProfile profile) {
		SimpleMenuItemView v = (SimpleMenuItemView) itemView;
		
		v.setTitle(profile.getName());
		// The IMSI is used as the description line.
		v.setDescription(profile.getImsi());
	}

	/**
	 * May be null. In that case clicks are ignored.
	 */
	public OnItemClickListener clickListener;
	
	/**
     * Interface definition for a callback to be invoked when a view is clicked.
     */
    public interface OnItemClickListener {
        /**
         * Called when an item in view holder was clicked
         * @param v The view that was clicked
         * @param position Item position
         */
        void onItemClick(View v, int position);
    }

	@Override
	public void onClick(View v) {
		// Without a listener the click is dropped silently.
		if (clickListener != null) {
			clickListener.onItemClick(v, this.getAdapterPosition());
		}
	}
}
