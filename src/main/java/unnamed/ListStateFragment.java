package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * View methods here use the root set in detachView; setItems needs the adapter created there
 * first.
 */
public class ListStateFragment extends AbstractClickFragment implements ViewActionListener {

    public ItemAdapter<ListItem> adapter;

    public ItemBinding.ItemBinder<ListItem> itemBinder = new ItemBinding.ItemBinder<ListItem>() {

        @Override
        public void edit(ListItem it, View view, ItemBinding.ItemHolder holder) {
            ((TextView) view.findViewById(ResourceIds15.itemTitle)).setText(it.getCategoryId());

            TextView typeView = view.findViewById(ResourceIds15.itemSubtitle);
            // A type id of zero or less means no subtitle, so the subtitle view is hidden instead
            // of filled.
            if (it.getTypeId() > 0) {
                typeView.setText(it.getTypeId());
            } else {
                typeView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void detachView(View root) {
        setRootView(root);

        // Items are not selectable and show a header row above the list.
        adapter = new ItemAdapter<>(LayoutIds.listItem, itemBinder);
        adapter.setSelectable(false);
        adapter.setHeaderLayout(LayoutIds.listHeader);
        adapter.attach(root.findViewById(ResourceIds15.itemList));
    }

    public void showProgress(int stringId) {
        final TextView progressView = (TextView) getRootView().findViewById(ResourceIds15.progressText);
        progressView.setText(stringId);
        ViewBindings.setVisibleOrGone(progressView, true);
    }

    public void hideProgress() {
        final TextView progressText = (TextView) getRootView().findViewById(ResourceIds15.progressText);
        ViewBindings.setVisibleOrGone(progressText, false);
    }

    public void showError(int errorMsgRes) {
        // Content is hidden before the error view is shown, so only one of the two is visible.
        ViewBindings.setVisibleOrGone(getRootView().findViewById(ResourceIds15.contentView), false);
        ((TextView) getRootView().findViewById(ResourceIds15.errorText)).setText(errorMsgRes);
        ViewBindings.setVisibleOrGone(getRootView().findViewById(ResourceIds15.errorView), true);
    }

    public void setNoDataVisible(boolean visible) {
        ViewBindings.setVisibleOrGone(getRootView().findViewById(ResourceIds15.noDataView), visible);
    }

    public void setItems(List<ListItem> items) {
        adapter.setItems(items);
    }
}
