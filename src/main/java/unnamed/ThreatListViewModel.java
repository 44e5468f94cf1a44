/*
 * Keeps the loaded threat list along with severity and type filters, a sort order and a page size,
 * and publishes the sorted, filtered list through LiveData. Loads are requested as commands on the
 * license component. The results come back through the onThreatsLoaded handler, which stores them
 * and publishes them. The constructor registers this object for those events. unregister and
 * register pair up to stop and resume delivery.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ThreatListViewModel extends ComponentBase implements EventSubscriber {

    public MutableLiveValue<List<ActivityLogItem>> threatsLiveData;
    public List<ActivityLogItem> threats;
    public FilterSelection filterType;
    public FilterSelection filterSeverity;
    public SortOrder2 sortOrder;
    public int pageSize;

    public ThreatListViewModel() {
        getLicenseComponent().register(this);
        this.threats = new LinkedList<>();
        // Both filters start at ALL, and the list starts empty until the first load arrives.
        this.filterType = this.filterSeverity = FilterSelection.ALL;
        this.sortOrder = SortOrder2.NEWEST;
        this.pageSize = ItemListViewModel.ALL;
    }

    public void refresh() {
        // A null payload asks for a full update, while addThreat sends a list holding just the one
        // entry.
        getLicenseComponent().execute(ThreatCommand.UPDATE, null);
    }

    public void addThreat(@Nullable ListEntry threat) {
        if (threat != null) {
            getLicenseComponent().execute(ThreatCommand.UPDATE, Collections.singletonList(threat));
        }
    }

    public void setPageSize(int pageSize) {
        // The field is not stored here. Only getThreatsForPage changes this.pageSize.
        getLicenseComponent().execute(ThreatCommand.PAGE_SIZE, pageSize);
    }

    public LiveData<List<ActivityLogItem>> getThreats() {
        if (threatsLiveData == null) {
            threatsLiveData = new MutableLiveValue<>();
            // The first call creates the LiveData and requests a load. Later calls return the same
            // object without a new request.
            reloadCurrentPage();
        }
        return threatsLiveData;
    }

    public LiveData<List<ActivityLogItem>> getThreatsForPage(int pageSize) {
        // Only the first call triggers a load. Example: getThreatsForPage(10) followed by
        // getThreatsForPage(20) stores 20, but no new request is sent until onThreatChanged
        // reloads.
        this.pageSize = pageSize;
        return getThreats();
    }

    @Handler(declaredIn = ThreatEvents.class, key = "${1036}")
    public void onThreatChanged(ActivityLogItem threat) {
        reloadCurrentPage();
    }

    public void unregister() {
        getLicenseComponent().unregister(this);
    }

    public final void publishFiltered() {
        if (filterSeverity.isActive() || filterType.isActive()) {
            // threatsLiveData must already exist, which means getThreats has been called.
            // Otherwise this throws NullPointerException when filters are set or threats are
            // loaded. The list is sorted before it is filtered, and filtering keeps that order.
            threatsLiveData.postValue(filterThreats(sortThreats(threats, sortOrder), filterSeverity, filterType));
        } else {
            threatsLiveData.postValue(sortThreats(threats, sortOrder));
        }
    }

    public final List<ActivityLogItem> filterThreats(List<ActivityLogItem> threats, FilterSelection severity, FilterSelection type) {
        List<ActivityLogItem> filteredList = new LinkedList<>();

        for (ActivityLogItem thread : threats) {
            // An entry is kept only when both the severity filter and the type filter match it.
            if (severity.matches(thread) && type.matches(thread)) {
                filteredList.add(thread);
            }
        }

        return filteredList;
    }

    public void setFilters(FilterSelection filterSeverity, FilterSelection filterType, SortOrder2 sortOrder) {
        this.filterSeverity = filterSeverity;
        this.filterType = filterType;
        this.sortOrder = sortOrder;
        publishFiltered();
    }

    public final void reloadCurrentPage() {
        setPageSize(this.pageSize);
    }

    public void register() {
        getLicenseComponent().register(this);
    }

    @Handler(declaredIn = ThreatEvents.class, key = "${1035}")
    public void onThreatsLoaded(List<ActivityLogItem> threats) {
        this.threats = threats;
        publishFiltered();
    }

    public final List<ActivityLogItem> sortThreats(List<ActivityLogItem> threats, SortOrder2 sortOrder) {
        // The list is copied, so the stored list is never reordered. NEWEST keeps the received
        // order, and OLDEST reverses it.
        List<ActivityLogItem> sortedList = new LinkedList<>(threats);
        if (sortOrder == SortOrder2.OLDEST) {
            Collections.reverse(sortedList);
        }

        return sortedList;
    }
}
