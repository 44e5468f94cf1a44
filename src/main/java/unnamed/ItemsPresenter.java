/*
 * Presenter for a list of result items. It creates its NotificationDefinitions view state lazily
 * and refreshes through the router's RefreshableModule whenever items are set or added. The
 * entries shown are the result items grouped by report.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class ItemsPresenter extends BaseListPresenter<NotificationDefinitions> {

    public NotificationDefinitions viewState;

    @Override
    public NotificationDefinitions getViewState() {
        // Created on the first request and reused after that.
        if (viewState == null) {
            viewState = new NotificationDefinitions();
        }

        return viewState;
    }

    /**
     * setItems and addItem both end here, so any change leads to a refresh through the
     * RefreshableModule.
     */
    public final void refreshItems(List<ResultItem> items) {
        RefreshableModule refreshable = getRouter(RefreshableModule.class);
        refreshable.refresh();
    }

    @Override
    public void setItems(@NonNull List<ResultItem> items) {
        refreshItems(items);
    }

    @Override
    public void addItem(@NonNull ResultItem item) {
        this.refreshItems(Collections.singletonList(item));
    }

    @Override
    public List<ArchiveEntry> buildItems() {
        return ThreatReportMapper.groupByReport(getResultItems());
    }
}
