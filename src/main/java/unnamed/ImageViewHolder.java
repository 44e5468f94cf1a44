package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

/**
 * Grid cell of an application entry: its icon (loaded through the icon cache) over its label. A
 * click goes to the adapter's item listener.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public ImageViewHolder(@NonNull View view) {
        super(view);
        icon = view.findViewById(R.id.application_grid_item_icon);
        title = view.findViewById(R.id.application_grid_item_title);
    }

    /**
     * The cell gets the list's background resource when one is set (0 = none).
     */
    public static ImageViewHolder create(ViewGroup parent, GroupedItemAdapter adapter, @DrawableRes int placeholderRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_grid_list_item, parent, false);
        if (placeholderRes != 0) {
            view.setBackgroundResource(placeholderRes);
        }
        ImageViewHolder holder = new ImageViewHolder(view);
        view.setOnClickListener(v -> adapter.onItemClicked(holder.getBindingAdapterPosition()));
        return holder;
    }

    /**
     * Shows the entry (an application's label, else its title) and asks the cache for the icon of
     * its title (the package name); no cache, no icon.
     */
    public void bind(GroupItem item, BitmapLruCache iconCache) {
        final String key = item.getTitle();
        title.setText(item instanceof ApplicationItem ? ((ApplicationItem) item).getLabel() : key);
        icon.setImageDrawable(null);
        icon.setTag(key);
        if (iconCache != null) {
            // The cell may be bound to another entry, or recycled, before the icon arrives: the
            // tag tells.
            ObserverCallback<BitmapDrawable> loaded = new ObserverCallback<>();
            loaded.setValueCallback(drawable -> {
                if (key.equals(icon.getTag())) {
                    icon.setImageDrawable(drawable);
                }
            });
            iconCache.get(key).addObserver(loaded);
        }
    }

    /**
     * Drops the icon, so a late icon of the former entry is not shown in the recycled cell.
     */
    public void unbind() {
        icon.setTag(null);
        icon.setImageDrawable(null);
    }
}
