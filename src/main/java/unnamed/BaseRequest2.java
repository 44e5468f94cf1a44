package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A plain selectable list of items (string rows, popup selector entries) with one row layout:
 * every item is selectable, rows are bound by the given editor.
 */
public class BaseRequest2<T> extends SelectableListFragment<T> {
    public final EntityListAdapter.ItemEditor<T> editor;
    /** Id of the LinearLayout inside the root given to setContainer; 0 means the root itself. */
    public int containerId;

    public BaseRequest2(int itemLayoutRes, EntityListAdapter.ItemEditor<T> editor) {
        this.editor = editor;
        // 0 keeps the default row layout.
        if (itemLayoutRes != 0) {
            setItemLayout(itemLayoutRes);
        }
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * Attaches the list to the container view with containerId under root, or to root.
     */
    public void setContainer(LinearLayout root) {
        View container = containerId != 0 ? root.findViewById(containerId) : null;
        detachView(container != null ? container : root);
    }

    @Override
    public EntityListAdapter.ItemEditor<T> getItemEditor() {
        return editor;
    }

    @Override
    public boolean isSelectable(T item) {
        return true;
    }

    @Override
    public int getItemViewType(T item) {
        return 0;
    }

    @Override
    public int getItemId(T item) {
        // Rows keep the ids of their layout.
        return 0;
    }

    /**
     * The header layout set by setLimit.
     */
    @Override
    public int getLimit() {
        return headerLayoutRes;
    }

    /**
     * Whether every entry is selected, the state setReadOnly(true) gives.
     */
    @Override
    public boolean isReadOnly() {
        return getItemCount() == getSelectedCount();
    }
}
