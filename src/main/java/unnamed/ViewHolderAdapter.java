/*
 * Adapter that handles view type 0 itself with ImageViewHolder, giving it the placeholder drawable
 * at creation and the BitmapLruCache at binding, and leaves every other view type to
 * GroupedItemAdapter.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderAdapter extends GroupedItemAdapter {

    @DrawableRes
    public int placeholderRes = 0;

    /**
     * Handed to each image holder on bind, so setting it later affects only rows bound afterwards.
     */
    public BitmapLruCache listener;

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Recycled image holders are unbound, and other holders get no recycle handling here.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).unbind();
        }
    }

    public void setListener(BitmapLruCache listener) {
        this.listener = listener;
    }

    /**
     * Read only when an image holder is created, so a change does not reach holders that already
     * exist.
     */
    public void setPlaceholderRes(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ((ImageViewHolder) holder).bind(getItem(position), listener);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return ImageViewHolder.create(parent, this, placeholderRes);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }
}
