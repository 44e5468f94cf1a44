/*
 * Binds BrowserListItem rows inflated from the browser_list_item layout, and hands one shared
 * bitmap cache to every view holder while binding.
 */
package unnamed;

import android.view.View;

import com.quanorix.ems2.tele2.R;

public class BrowserListAdapter extends BaseListAdapter2<BrowserListItem>
{
    public BitmapLruCache bitmapCache;

    public BrowserListAdapter(BitmapLruCache bitmapCache)
    {
        this.bitmapCache = bitmapCache;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.browser_list_item;
    }

    @Override
    public BrowserListViewHolder createViewHolder(View view)
    {
        return new BrowserListViewHolder(view);
    }

    @Override
    public void bindItem(BaseListAdapter2.ItemViewHolder<BrowserListItem> viewHolder, BrowserListItem browserListItem)
    {
        // The base binding runs first; the holder is then cast to BrowserListViewHolder, which
        // createViewHolder produced, and binds the item using the cache.
        super.bindItem(viewHolder, browserListItem);
        ((BrowserListViewHolder) viewHolder).bind(browserListItem, bitmapCache);
    }
}
