package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.ems2.tele2.R;

/**
 * One browser row of the antiphishing page: the browser's icon (by its package) and title.
 */
public class BrowserListViewHolder extends BaseListAdapter2.ItemViewHolder<BrowserListItem> {
    public final ImageView icon;
    public final TextView title;

    public BrowserListViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
    }

    public void bind(BrowserListItem item, BitmapLruCache iconCache) {
        title.setText(item.getTitle());
        String packageName = item.getUrl();
        icon.setImageDrawable(null);
        icon.setTag(packageName);
        if (iconCache != null) {
            // The row may be bound to another browser before the icon arrives: the tag tells.
            ObserverCallback<BitmapDrawable> loaded = new ObserverCallback<>();
            loaded.setValueCallback(drawable -> {
                if (packageName.equals(icon.getTag())) {
                    icon.setImageDrawable(drawable);
                }
            });
            iconCache.get(packageName).addObserver(loaded);
        }
    }
}
