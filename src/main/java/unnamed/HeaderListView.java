/*
 * Declares what a list screen offers its adapter: the ListView, item views by position and their
 * count, filling an item's view in a given conversion direction, and the header and footer views.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

public interface HeaderListView<T> {
    void bindAdapter(ListItemAdapter<T> adapter, View view);

    ListView getListView();

    View getItemView(int position);

    int getItemCount();

    void fillItem(T item, View view, EntityListAdapter.ConversionDirection direction);

    void setFooterView(View view);

    void setHeaderView(View view);
}
