package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the activity-log list's commands (ThreatCommand): loads the newest records of the log
 * (ItemListViewModel), turns each into the row that shows it (ScannerFactory; records no mapper
 * shows are left out) and posts the page as ThreatEvents.loaded. An update reloads the page; one
 * without records (the page's "Clear all") first clears the whole log.
 */
public class ActivityLogLoader extends AbstractFeatureHandler {

    public int pageSize = ItemListViewModel.ALL;

    @Handler(declaredIn = ThreatCommand.class, key = "ACTIVITY_LOG_PAGE_SIZE")
    public void onPageSize(Integer size) {
        this.pageSize = size != null ? size : ItemListViewModel.ALL;
        loadPage();
    }

    @Handler(declaredIn = ThreatCommand.class, key = "ACTIVITY_LOG_UPDATE")
    public void onUpdate(List records) {
        ItemListViewModel log = getPresenter(ItemListViewModel.class);
        if (records == null && log != null) {
            log.clearAllItems()
                    .observe(new ObserverCallback<Boolean>().setValueCallback(cleared -> loadPage()));
        } else {
            loadPage();
        }
    }

    public final void loadPage() {
        ItemListViewModel log = getPresenter(ItemListViewModel.class);
        if (log != null) {
            log.getLatestItems(this.pageSize)
                    .observe(new ObserverCallback<List<ListEntry>>().setValueCallback(this::publish));
        }
    }

    public final void publish(List<ListEntry> records) {
        EventBus3.postWithParams(ThreatEvents.loaded, toItems(records));
    }

    public static List<ActivityLogItem> toItems(List<ListEntry> records) {
        List<ActivityLogItem> items = new ArrayList<>();
        if (records != null) {
            for (ListEntry record : records) {
                ActivityLogItem item = ScannerFactory.scan(record);
                if (item != ActivityLogItem.EMPTY) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
