/*
 * Shows a list of ReportEvent2 entries, along with progress, error and empty-state views, in one
 * root layout. detachView stores the root and builds the adapter, so it must run before setItems
 * or any show or hide method, since all of them look up views from that root. itemBinder fills
 * each row's title and an optional subtitle.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public class ListStateFragment extends AbstractClickFragment implements ViewActionListener {

    /**
     * Null until detachView runs, so setItems throws NullPointerException if called earlier.
     */
    public BaseRequest2<ReportEvent2> adapter;

    public EntityListAdapter.ItemEditor<ReportEvent2> itemBinder = new EntityListAdapter.ItemEditor<ReportEvent2>() {

        @Override
        public void edit(ReportEvent2 it, View view, EntityListAdapter.ConversionDirection direction) {
            ((TextView) view.findViewById(ResourceIds15.itemTitle)).setText(it.getTitle());

            TextView typeView = view.findViewById(ResourceIds15.itemSubtitle);
            // A description resource id above 0 means the row has a subtitle; 0 or less hides the
            // view with GONE, which also frees its space.
            if (it.getDescriptionRes() > 0) {
                typeView.setText(it.getDescriptionRes());
                typeView.setVisibility(View.VISIBLE);
            } else {
                typeView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void detachView(View root) {
        // Has to come first, since every other method reads its views from the stored root.
        setRootView(root);

        adapter = new BaseRequest2<>(LayoutIds.listItem, itemBinder);
        // Rows are shown without selection.
        adapter.setSelectable(false);
        adapter.setLimit(LayoutIds.listHeader);
        // Connects the adapter to the itemList view inside the root.
        adapter.detachView(root.findViewById(ResourceIds15.itemList));
    }

    public void showProgress(int stringId) {
        final TextView progressView = (TextView) getRootView().findViewById(ResourceIds15.progressText);
        progressView.setText(stringId);
        // setVisibleOrGone with true makes the progress text visible; hideProgress passes false to
        // remove it.
        ViewBindings.setVisibleOrGone(progressView, true);
    }

    public void hideProgress() {
        final TextView progressText = (TextView) getRootView().findViewById(ResourceIds15.progressText);
        ViewBindings.setVisibleOrGone(progressText, false);
    }

    public void showError(int errorMsgRes) {
        // Content is hidden before the error view is shown, so this path never leaves both
        // visible.
        ViewBindings.setVisibleOrGone(getRootView().findViewById(ResourceIds15.contentView), false);
        ((TextView) getRootView().findViewById(ResourceIds15.errorText)).setText(errorMsgRes);
        ViewBindings.setVisibleOrGone(getRootView().findViewById(ResourceIds15.errorView), true);
    }

    public void setNoDataVisible(boolean visible) {
        ViewBindings.setVisibleOrGone(getRootView().findViewById(ResourceIds15.noDataView), visible);
    }

    public void setItems(List<ReportEvent2> items) {
        // Hands the whole list to the adapter's addAll.
        adapter.addAll(items);
    }
}
