/*
 * Dialog fragment that shows a list of strings in a bar that can scroll horizontally. It acts as
 * its own item editor, writing each string into the item's text view. The adapter exists only
 * after detachView has run, so setItems must be called after that.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.List;

public class StringListBinder extends OverlayDialogFragment implements EntityListAdapter.ItemEditor<String> {
    @IdRes public final int recyclerViewId;
    @LayoutRes public final int itemLayoutRes;
    @IdRes public final int textViewId;

    public SelectableListFragment<String> adapter;
    public boolean expanded;

    public StringListBinder(@LayoutRes int rootLayoutRes, @IdRes int recyclerViewId, @LayoutRes int itemLayoutRes, @IdRes int textViewId) {
        this.recyclerViewId = recyclerViewId;
        this.itemLayoutRes = itemLayoutRes;
        this.textViewId = textViewId;

        setLayoutResId(rootLayoutRes);
    }

    @Override
    public void edit(String item, View view, EntityListAdapter.ConversionDirection direction) {
        ((TextView)view.findViewById(textViewId)).setText(item);

        LegacyCompatHelper.applyToView(view);
    }

    public void setItems(List<String> rulesStringsList) {
        adapter.addAll(rulesStringsList);
    }

    @Override
    public void detachView(View view) {
        super.detachView(view);

        // A new adapter is built on every call, dropping any items added to the previous one.
        adapter = new BaseRequest2<>(itemLayoutRes, this);
        adapter.setItemLayout(LayoutIds.itemLayout);
        adapter.detachView(view.findViewById(recyclerViewId));

        LegacyCompatHelper.applyToView(view);
        // Reapplies the stored expanded flag to the newly set up root view.
        setExpanded(expanded);
    }

    /**
     * Expanded items share the bar's whole width; collapsed ones keep their own width and the bar
     * scrolls.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (getRootView() instanceof HorizontalScrollView) {
            ((HorizontalScrollView) getRootView()).setFillViewport(expanded);
        }
    }
}
